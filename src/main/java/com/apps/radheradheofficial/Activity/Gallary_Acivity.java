package com.apps.radheradheofficial.Activity;

import com.apps.radheradheofficial.Bean.kathaphotosgallarybean;
import com.apps.radheradheofficial.Others.GetDataService;

import java.util.List;

import retrofit2.Call;

/**
 * The photos of the gallery category given as "passid", in the same grid as the katha photos.
 */
public class Gallary_Acivity extends kathaphtosgallary_Activity {

    @Override
    protected Call<List<kathaphotosgallarybean>> loadList(GetDataService service) {
        return service.getGallery(getIntent().getIntExtra("passid", 0));
    }
}
