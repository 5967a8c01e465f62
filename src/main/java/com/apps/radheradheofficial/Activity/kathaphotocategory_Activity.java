/*
 * Katha photo category list. The base class fetches getKathaPhotoCategories when the screen is
 * created and shows the kathaphotocategorybean items through a kathaphotocategoryadoptor bound to
 * this screen.
 */
package com.apps.radheradheofficial.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.radheradheofficial.Adapter.kathaphotocategoryadoptor;
import com.apps.radheradheofficial.Bean.kathaphotocategorybean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

public class kathaphotocategory_Activity extends Contentlist_Activity<kathaphotocategorybean> {

    @Override
    protected Call<List<kathaphotocategorybean>> loadList(GetDataService service) {
        return service.getKathaPhotoCategories();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<kathaphotocategorybean> list) {
        return new kathaphotocategoryadoptor(this, list);
    }
}
