/*
 * Lazily builds one Retrofit client on first use and hands that same client to every later caller.
 */
package com.apps.radheradheofficial.Others;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance() {
        // Built on the first call; from then on the base URL, the Gson converter and the callback
        // executor are fixed for every service created from it.
        if (retrofit == null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(WebService.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks on the main thread, as the screens update their views in them
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
