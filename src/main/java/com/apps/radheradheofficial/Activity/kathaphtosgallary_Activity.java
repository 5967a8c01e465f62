/*
 * Photo grid screen. It asks getKathaPhotos for one category id taken from the intent and lays the
 * returned photos out three per row.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.kathaphotosgallaryadpater;
import com.apps.radheradheofficial.Bean.kathaphotosgallarybean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

/**
 * The photos of the katha photo category given as "passcategoryid", in a grid.
 */
public class kathaphtosgallary_Activity extends Contentlist_Activity<kathaphotosgallarybean> {

    @Override
    protected Call<List<kathaphotosgallarybean>> loadList(GetDataService service) {
        // Without the extra the category is 0, and 0 is still sent as the query value.
        return service.getKathaPhotos(getIntent().getIntExtra("passcategoryid", 0));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<kathaphotosgallarybean> list) {
        return new kathaphotosgallaryadpater(this, list);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Three equal columns; Gallary_Acivity inherits this grid and the adapter and overrides
        // only the endpoint.
        return new GridLayoutManager(this, 3);
    }
}
