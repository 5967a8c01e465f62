/*
 * Upcoming events list screen. The base class fetches getUpcomingEvents when the screen is created
 * and shows the upcomingeventBean items through an UpcomingEventAdapter bound to this screen.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.UpcomingEventAdapter;
import com.apps.radheradheofficial.Bean.upcomingeventBean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class Upcomingevent_Activity extends Contentlist_Activity<upcomingeventBean> {

    @Override
    protected Call<List<upcomingeventBean>> loadList(GetDataService service) {
        return service.getUpcomingEvents();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<upcomingeventBean> list) {
        return new UpcomingEventAdapter(this, list);
    }
}
