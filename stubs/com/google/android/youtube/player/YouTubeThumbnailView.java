// Stand-in for the YouTube Android Player API's YouTubeThumbnailView
// (com.google.android.youtube.player). That library is not served from any registry reachable
// here. It is a plain ImageView so layouts can hold it and code can treat it as an ImageView.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    public YouTubeThumbnailView(Context context) {
        super(context);
    }

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
