package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image of today's lotto list.
 */
public class LottoTodayItem {

    @SerializedName("img")
    @Expose
    private String img;

    /**
     * Null when the reply item has no "img" key.
     */
    public String getImg() {
        return img;
    }

}
