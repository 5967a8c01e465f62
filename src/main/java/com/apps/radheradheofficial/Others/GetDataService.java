/*
 * Retrofit endpoint declarations for the store server. Each method returns an unstarted Call, and
 * its path is resolved against the base URL set in RetrofitClientInstance. Gson converts each JSON
 * body into the declared bean type.
 */
package com.apps.radheradheofficial.Others;

import com.apps.radheradheofficial.Bean.OrderListBean;
import com.apps.radheradheofficial.Bean.ProductsBean;
import com.apps.radheradheofficial.Bean.Yotubebean;
import com.apps.radheradheofficial.Bean.categorybean;
import com.apps.radheradheofficial.Bean.kathaphotocategorybean;
import com.apps.radheradheofficial.Bean.kathaphotosgallarybean;
import com.apps.radheradheofficial.Bean.ringtonebean;
import com.apps.radheradheofficial.Bean.upcomingeventBean;
import com.apps.radheradheofficial.Bean.videobean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GetDataService {

    /**
     * The method argument is sent as the _method query parameter.
     */
    @GET("wp-json/wc/v3/products")
    Call<List<ProductsBean>> getProduct(@Query("_method") String method);

    /**
     * An absolute url given here replaces the base URL; a relative one is resolved against it.
     */
    @GET
    Call<OrderListBean> getOrdersList(@Url String url);

    @GET("wp-json/app/v1/videos")
    Call<List<videobean>> getVideos();

    @GET("wp-json/app/v1/bhajans")
    Call<List<Yotubebean>> getBhajans();

    /**
     * The media_type filter is fixed in the path, so every request asks for audio only.
     */
    @GET("wp-json/wp/v2/media?media_type=audio")
    Call<List<ringtonebean>> getRingtones();

    @GET("wp-json/app/v1/events")
    Call<List<upcomingeventBean>> getUpcomingEvents();

    @GET("wp-json/app/v1/kathaphotocategories")
    Call<List<kathaphotocategorybean>> getKathaPhotoCategories();

    /**
     * categoryId is always appended as the category query parameter, 0 included.
     */
    @GET("wp-json/app/v1/kathaphotos")
    Call<List<kathaphotosgallarybean>> getKathaPhotos(@Query("category") int categoryId);

    @GET("wp-json/app/v1/categories")
    Call<List<categorybean>> getCategories();

    @GET("wp-json/app/v1/gallery")
    Call<List<kathaphotosgallarybean>> getGallery(@Query("category") int categoryId);
}
