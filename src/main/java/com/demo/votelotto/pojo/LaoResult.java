package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One Lao draw as received from the server, matched to JSON keys by name.
 */
public class LaoResult {

    /**
     * Values stay strings exactly as sent; the prize keeps its leading zeros.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("prize")
    @Expose
    private String prize;
    /**
     * The keys animal1 to animal3 keep the order the server sends them in.
     */
    @SerializedName("animal1")
    @Expose
    private String animal1;
    @SerializedName("animal2")
    @Expose
    private String animal2;
    @SerializedName("animal3")
    @Expose
    private String animal3;

    /**
     * A key missing from the JSON leaves its field null, so every getter here can return null.
     */
    public String getDate() {
        return date;
    }

    public String getPrize() {
        return prize;
    }

    public String getAnimal1() {
        return animal1;
    }

    public String getAnimal2() {
        return animal2;
    }

    public String getAnimal3() {
        return animal3;
    }

}
