/*
 * Gson reply model for the query that ApiServices.getSeverData requests, holding three lists keyed
 * "head", "lao_result" and "hanoi_result". Each list starts as null and keeps that value when its
 * key is absent from the JSON. Readers must therefore check for null as well as for an empty list,
 * as FragmentLaoResult does for laoResult.
 */
package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeData {
    @Expose
    @SerializedName("head")
    private ArrayList<Head> head = null;

    public ArrayList<Head> getHead() {
        return head;
    }

    public void setHead(ArrayList<Head> head) {
        this.head = head;
    }

    @Expose
    @SerializedName("lao_result")
    private ArrayList<LaoResult> laoResult = null;
    @Expose
    @SerializedName("hanoi_result")
    private ArrayList<HanoiResult> hanoiResult = null;

    public ArrayList<LaoResult> getLaoResult() {
        return laoResult;
    }

    public void setLaoResult(ArrayList<LaoResult> laoResult) {
        this.laoResult = laoResult;
    }

    public ArrayList<HanoiResult> getHanoiResult() {
        return hanoiResult;
    }

    public void setHanoiResult(ArrayList<HanoiResult> hanoiResult) {
        this.hanoiResult = hanoiResult;
    }

}
