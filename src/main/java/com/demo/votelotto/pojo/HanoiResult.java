/*
 * Gson model for one entry of the "hanoi_result" array in HomeData, mapping the JSON keys date,
 * prize_up and prize_down to strings. Each field stays null when its key is missing, and no format
 * is checked, so values arrive exactly as the server sends them.
 */
package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HanoiResult {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("prize_up")
    @Expose
    private String prizeUp;
    @SerializedName("prize_down")
    @Expose
    private String prizeDown;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrizeUp() {
        return prizeUp;
    }

    public void setPrizeUp(String prizeUp) {
        this.prizeUp = prizeUp;
    }

    public String getPrizeDown() {
        return prizeDown;
    }

    public void setPrizeDown(String prizeDown) {
        this.prizeDown = prizeDown;
    }

}
