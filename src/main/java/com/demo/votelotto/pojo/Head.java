/*
 * Gson model for one entry of HomeData's "head" array: two strings read from mess_title and
 * mess_subtitle, each left null when its key is absent from the reply.
 */
package com.demo.votelotto.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Head {

    @SerializedName("mess_title")
    @Expose
    private String messTitle;
    @SerializedName("mess_subtitle")
    @Expose
    private String messSubtitle;

    public String getMessTitle() {
        return messTitle;
    }

    public void setMessTitle(String messTitle) {
        this.messTitle = messTitle;
    }

    public String getMessSubtitle() {
        return messSubtitle;
    }

    public void setMessSubtitle(String messSubtitle) {
        this.messSubtitle = messSubtitle;
    }

}
