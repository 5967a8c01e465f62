/*
 * Ringtone list screen. The base class fetches getRingtones when the screen is created and shows
 * the ringtonebean items through a RingtoneAdapter bound to this screen.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.RingtoneAdapter;
import com.apps.radheradheofficial.Bean.ringtonebean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class Ringtonelist_Activity extends Contentlist_Activity<ringtonebean> {

    @Override
    protected Call<List<ringtonebean>> loadList(GetDataService service) {
        return service.getRingtones();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<ringtonebean> list) {
        return new RingtoneAdapter(this, list);
    }
}
