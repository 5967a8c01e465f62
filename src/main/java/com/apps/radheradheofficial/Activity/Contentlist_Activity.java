package com.apps.radheradheofficial.Activity;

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

    TextView tv_title;
    ImageView iv_back;
    RecyclerView recyclerView;
    ProgressDialog progressDoalog;

    protected abstract Call<List<T>> loadList(GetDataService service);

    protected abstract RecyclerView.Adapter<?> createAdapter(List<T> list);

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getTitle());
        iv_back = findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());

        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMessage("Loading....");
        progressDoalog.show();

        loadList(RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class)).enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                progressDoalog.dismiss();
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
