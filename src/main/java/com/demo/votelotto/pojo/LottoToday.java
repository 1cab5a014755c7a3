/*
 * Gson reply model for getLottoTodayData; the list is read from the hyphenated JSON key
 * "lotto-today" through SerializedName and stays null when that key is absent.
 */
package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LottoToday {

    @Expose
    @SerializedName("lotto-today")
    private ArrayList<LottoTodayItem> laoLotto = null;

    public ArrayList<LottoTodayItem> getLaoLotto() {
        return laoLotto;
    }

    public void setLaoLotto(ArrayList<LottoTodayItem> laoLotto) {
        this.laoLotto = laoLotto;
    }
}
