package com.demo.votelotto.manager;

import android.os.Handler;
import android.os.Looper;

import com.demo.votelotto.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiServices client on Constants.mainURL.
 */
public class RestClient {

    /**
     * Callbacks are posted to the main Looper, so they may touch views as they do on a device.
     */
    public static ApiServices getApiService() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Each call builds a new Retrofit and a new service, so nothing is shared between callers.
        // Gson maps replies onto the pojo classes by their SerializedName keys.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.mainURL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ApiServices.class);
    }
}
