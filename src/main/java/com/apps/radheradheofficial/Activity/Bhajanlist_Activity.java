/*
 * Bhajan list screen. Contentlist_Activity handles the loading, the progress dialog and the
 * header. This subclass only chooses the bhajans endpoint and wraps the returned Yotubebean items
 * in a KathBhajanAdapter bound to this screen.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.KathBhajanAdapter;
import com.apps.radheradheofficial.Bean.Yotubebean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class Bhajanlist_Activity extends Contentlist_Activity<Yotubebean> {

    @Override
    protected Call<List<Yotubebean>> loadList(GetDataService service) {
        return service.getBhajans();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Yotubebean> list) {
        return new KathBhajanAdapter(this, list);
    }
}
