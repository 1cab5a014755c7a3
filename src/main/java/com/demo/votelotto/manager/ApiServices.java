/*
 * Retrofit interface with two GET requests to api.php, relative to the client's base URL. Both
 * send the given string as the "query" parameter and differ only in the reply type Gson builds.
 */
package com.demo.votelotto.manager;

import com.demo.votelotto.pojo.HomeData;
import com.demo.votelotto.pojo.LottoToday;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiServices {
    @GET("api.php")
    Call<HomeData> getSeverData(@Query("query") String table);

    @GET("api.php")
    Call<LottoToday> getLottoTodayData(@Query("query") String table);
}
