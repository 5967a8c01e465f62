/*
 * Gallery category list. The shared base screen fetches GetDataService.getCategories when it is
 * created. Once a non-null body arrives, it shows the categorybean items through a CategoryAdpator
 * bound to this screen.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.CategoryAdpator;
import com.apps.radheradheofficial.Bean.categorybean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class Category_Activity extends Contentlist_Activity<categorybean> {

    @Override
    protected Call<List<categorybean>> loadList(GetDataService service) {
        return service.getCategories();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<categorybean> list) {
        return new CategoryAdpator(this, list);
    }
}
