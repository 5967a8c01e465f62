/*
 * Video list screen. The base class fetches getVideos and shows the videobean items through a
 * videoAdapter. The static field below is the only value the player screen reads to learn which
 * video to play.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.videoAdapter;
import com.apps.radheradheofficial.Bean.videobean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class Videolist_Activity extends Contentlist_Activity<videobean> {

    /**
     * The video that VideoView_Activity plays, set by videoAdapter before it opens the player.
     */
    public static String sVideoURl = "";

    @Override
    protected Call<List<videobean>> loadList(GetDataService service) {
        return service.getVideos();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<videobean> list) {
        return new videoAdapter(this, list);
    }
}
