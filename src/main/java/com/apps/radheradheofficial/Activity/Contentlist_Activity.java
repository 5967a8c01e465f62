/*
 * Base for the app's list screens. onCreate sets up the shared activity_list layout, the header
 * and the layout manager, then shows a progress dialog. It then enqueues the call the subclass
 * builds in loadList. The callback dismisses the dialog and either installs the subclass's adapter
 * on the parsed body or shows a toast. Subclasses must supply loadList and createAdapter, and may
 * override createLayoutManager. showHeader is also called by screens that are not lists but share
 * the same header views.
 */
package com.apps.radheradheofficial.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Others.GetDataService;
import com.apps.radheradheofficial.Others.RetrofitClientInstance;
import com.apps.radheradheofficial.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A list screen titled by its manifest label: loads its items from the server through
 * GetDataService, as Product_Activity does, and shows them through the subclass's adapter.
 */
public abstract class Contentlist_Activity<T> extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressDialog progressDoalog;

    /**
     * Called once per onCreate with a service built from the shared Retrofit instance; it must
     * return a fresh call, since a Retrofit call can be executed only once and enqueue runs it
     * here.
     */
    protected abstract Call<List<T>> loadList(GetDataService service);

    /**
     * Receives the parsed body, which is never null here; an empty list gives an adapter with no
     * rows rather than the error toast.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> list);

    /**
     * Shows title in the header and its back button, which closes the screen.
     */
    static void showHeader(Activity activity, CharSequence title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        // Like tv_title above, iv_back must exist in the calling screen's layout, or findViewById
        // returns null and these calls throw.
        ImageView iv_back = activity.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> activity.finish());
    }

    /**
     * Hook for how rows are arranged; kathaphtosgallary_Activity overrides it with a three-column
     * grid.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        showHeader(this, getTitle());

        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager is set before any adapter arrives, so the list can lay out rows as
        // soon as the response installs one.
        recyclerView.setLayoutManager(createLayoutManager());

        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        // Callbacks arrive on the main thread, per the executor set in RetrofitClientInstance, so
        // the views can be touched directly inside them.
        loadList(RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class)).enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // Both callbacks dismiss the dialog first, so it never outlives the request
                // whichever way it ends.
                progressDoalog.dismiss();
                // Retrofit gives a null body when the server answers with an error status, so
                // server errors land in the toast branch as well as a missing body.
                if (response.body() != null) {
                    recyclerView.setAdapter(createAdapter(response.body()));
                } else {
                    Toast.makeText(Contentlist_Activity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable throwable) {
                progressDoalog.dismiss();
                Toast.makeText(Contentlist_Activity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
