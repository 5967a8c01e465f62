/*
 * State picker. onCreate sets up the shared list layout and header. GetStates then downloads the
 * country data on a background thread and pulls out its states array with Gson. Back on the main
 * thread, it hands the list to a Stateadaptor, or shows a toast when the download or parsing gave
 * nothing.
 */
package com.apps.radheradheofficial.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Activity.utils.GetDataFromUrl;
import com.apps.radheradheofficial.Adapter.Stateadaptor;
import com.apps.radheradheofficial.Bean.statelistbean;
import com.apps.radheradheofficial.Others.WebService;
import com.apps.radheradheofficial.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Lists the states from the server; a tap returns the state's "name" and "code" to the screen
 * that started this one for a result.
 */
public class statelist_Activity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Contentlist_Activity.showHeader(this, getTitle());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // An AsyncTask instance can run only once, so each onCreate creates a new one.
        new GetStates().execute();
    }

    private class GetStates extends AsyncTask<Void, Void, List<statelistbean>> {

        @Override
        protected List<statelistbean> doInBackground(Void... voids) {
            // Bad JSON, or a body that is not a JSON object, throws a RuntimeException that is
            // caught below; a missing states key makes fromJson return null. Both cases reach
            // onPostExecute as null.
            try {
                // {"code":"IN","name":"India","states":[{"code":"GJ","name":"Gujarat"}, ...]}
                return new Gson().fromJson(JsonParser.parseString(GetDataFromUrl.GetData(WebService.Statelisturl))
                        .getAsJsonObject().get("states"), new TypeToken<List<statelistbean>>() { }.getType());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<statelistbean> states) {
            // Null means failure; an empty states array still gives an empty list and no toast.
            if (states != null) {
                recyclerView.setAdapter(new Stateadaptor(statelist_Activity.this, states));
            } else {
                Toast.makeText(statelist_Activity.this, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
