/*
 * Shows the image URLs passed in the launching intent in a card-flip ViewPager that opens on the
 * passed position, with next and previous buttons, a share button and a download button. Picasso
 * loads the starting image once into a Target, and the share button sends the bitmap that load
 * produced. Download hands the URL of the page on screen to an AsyncTask, which streams it to
 * storage behind a progress dialog. On success that task shows a toast and, if one has loaded, the
 * interstitial ad requested in onCreate. Page-change callbacks and button taps keep imageposition
 * in step with the pager, and the sharedata flag, set on tap, is read when the task finishes.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.apps.radheradheofficial.Adapter.ImgViewPagerAdapter;
import com.apps.radheradheofficial.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.wajahatkarim3.easyflipviewpager.CardFlipPageTransformer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ImageViewPageActivity extends AppCompatActivity {
    private String TAG = ImageViewPageActivity.class.getSimpleName();

    /**
     * Passed to the pager adapter as its context.
     */
    private Activity activity = this;

    private ViewPager pager;

    private ImgViewPagerAdapter adapter;

    private ArrayList<String> imageList;

    /**
     * currentPos starts as the "pos" index from the intent and then follows the selected page,
     * while imageposition is the index the download button fetches.
     */
    private int currentPos = 0, imageposition = 0;

    int co = 0;
    Bitmap mBitmap;
    ImageView iv_viewimage;
    ImageView iv_next, iv_prev, iv_share, iv_download;
    /**
     * Filled in onCreate and appended to the store link in the share text.
     */
    String appPackageName = "";


    /**
     * Created and loaded in addShow, and shown only after a successful download while it reports
     * loaded.
     */
    public InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewpage);
        appPackageName = getPackageName();

        iv_share = findViewById(R.id.iv_share);
        iv_download = findViewById(R.id.iv_download);
        // The share and download views are looked up above because initVariables attaches
        // listeners to them, and initComponents needs imageList and the next/previous buttons that
        // initVariables sets up.
        initVariables();
        initComponents();
        setListners();
        addShow();
    }

    private void initVariables() {
        imageList = new ArrayList<>();
        iv_prev = findViewById(R.id.iv_prev);
        iv_next = findViewById(R.id.iv_next);
        // This replaces the empty list made above. The intent must carry "list" and a "pos" string
        // holding a valid index into it, or parseInt or get below throws and onCreate fails.
        imageList = getIntent().getStringArrayListExtra("list");
        currentPos = Integer.parseInt(getIntent().getStringExtra("pos"));
        Log.e("imagecurrent", imageList.get(currentPos));


        iv_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mBitmap != null) {
                    // Writes the loaded bitmap into the shared media store and gets back the
                    // content URI string that the share intent attaches.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap,
                            "Image Description", null);

                    Uri imageUri = Uri.parse(path);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + appPackageName);
                    share.setType("text/plain");
                    startActivity(Intent.createChooser(share, "Share Image"));
                } else {
                    Toast.makeText(getApplicationContext(), "Image not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // Only the starting entry is loaded here, and the share button works from the bitmap
            // this load hands to target.
            Picasso.get().load(imageList.get(currentPos)).into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the download as user-started, so onPostExecute shows the success toast and
                // the ad.
                sharedata = "n";
                // Downloads the entry at imageposition, the page shown.
                new DownloadFileFromURL().execute(imageList.get(imageposition));
            }
        });


    }

    /**
     * method to initialize components
     */
    private void initComponents() {
        pager = findViewById(R.id.pager);
        adapter = new ImgViewPagerAdapter(activity, imageList);
        pager.setAdapter(adapter);
        // The pager is moved to the passed index before imageposition reads it, so a download
        // before any paging fetches the image the activity opened on.
        pager.setCurrentItem(currentPos);
        imageposition = pager.getCurrentItem();
        CardFlipPageTransformer mCardFlipPageTransformer = new CardFlipPageTransformer();
        mCardFlipPageTransformer.setScalable(false);
        mCardFlipPageTransformer.setFlipOrientation(2);
        // Gives the pager the card-flip transformer; true draws pages in reverse order.
        pager.setPageTransformer(true, mCardFlipPageTransformer);

        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the target to the valid range, so on the last of 3 pages (index
                // 2) asking for 3 leaves the pager at 2 and imageposition stays 2.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                imageposition = pager.getCurrentItem();

            }
        });

        iv_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the request for -1 is clamped to 0, so nothing moves.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                imageposition = pager.getCurrentItem();

            }
        });
    }

    private void setListners() {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionPixelOffset) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and button taps both update currentPos and imageposition here.
                currentPos = position;
                imageposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Empty until the download button sets it to "n", and compared case-insensitively in
     * onPostExecute.
     */
    String sharedata = "";

    /**
     * Kept in a final field because Picasso holds only a weak reference to a Target, and a target
     * that is not held elsewhere can be collected before the bitmap arrives.
     */
    private final Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // The share button is made visible only once a bitmap has arrived. A failed load
            // leaves both the button and mBitmap as they were, and a tap with no bitmap only shows
            // a toast.
            iv_share.setVisibility(View.VISIBLE);
            mBitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };


    /**
     * Requests the interstitial when the activity is created so it has time to load before a
     * download finishes. Every listener callback is left empty.
     */
    public void addShow() {
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        // The ad unit id comes from a string resource.
        mInterstitialAd.setAdUnitId(getApplicationContext().getString(R.string.init_add));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });


    }


    /**
     * Downloads one URL into the external storage root (without external storage, the app's files
     * folder), using the URL's last path segment as the file name, and returns that path, or null
     * when the download failed.
     */
    private class DownloadFileFromURL extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private int pos = 0;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner whose text onProgressUpdate rewrites with the percentage.
            progressDialog = new ProgressDialog(ImageViewPageActivity.this);
            progressDialog.setMessage("Downloading 0%");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // progress[0] is the whole-number percent string published by doInBackground.
            progressDialog.setMessage("Downloading " + progress[0] + "%");
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            //get the filename
            String fileUrlParts[] = f_url[0].split("/");
            // The file name is whatever follows the last slash, so a URL ending in "a/b/pic.jpg"
            // is saved as "pic.jpg", and a same-named file is overwritten.
            String fileUrlName = fileUrlParts[fileUrlParts.length - 1];
            int count;
            File initialPath = null;
            // The external storage root is used only while the state is MEDIA_MOUNTED; otherwise
            // the file goes into the app's internal files folder.
            boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (isSDPresent) {
                initialPath = new File(Environment.getExternalStorageDirectory().toString());
                File directory = new File(initialPath.getAbsolutePath());
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            } else {
                // no external storage: the app's own files folder
                initialPath = getFilesDir();
                if (!initialPath.exists()) {
                    initialPath.mkdirs();
                }
            }
            try {
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                // This connection is used only to read the content length; the bytes come from the
                // separate url.openStream below.
                connection.connect();

                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(initialPath + "/" + fileUrlName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress.... (only when the server gave the length)
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 cannot overflow; for example 51200 of
                        // 102400 bytes gives 5120000 / 102400 = 50, shown as "Downloading 50%".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // A failed download returns no path, and onPostExecute says so.
                Log.e("Error: ", "" + e.getMessage());
                // Any failure, from a bad URL to a failed read or write, ends here with null.
                return null;
            }

            // The returned path is the same folder and name the output stream wrote to.
            return (initialPath + "/" + fileUrlName);

        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String ssName) {
            // dismiss the dialog after the file was downloaded
            progressDialog.dismiss();
            // Runs on the main thread, so it can dismiss the dialog and show the toast directly.
            Log.e("SSname", "" + ssName);
            // Only a download started from iv_download sets "n", and only then, once the file is
            // saved, are the toast and the ad shown.
            if (ssName == null) {
                Toast.makeText(ImageViewPageActivity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            } else if (sharedata.equalsIgnoreCase("n")) {
                Toast.makeText(ImageViewPageActivity.this, "Image Download", Toast.LENGTH_SHORT).show();
                // If the ad has not loaded, the download finishes with only the toast.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }
}
