/*
 * Gson model of the share link answer; each field is a reference type and stays null when its key
 * is absent.
 */
package com.garbeza.upca.serverApi;

import com.google.gson.annotations.SerializedName;

/**
 * The share link the server makes for a post, page, tournament or match (get_link): the link, and
 * for a match the link to its match page.
 */
public class BranchDataResponse {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("url")
    private String url;

    /**
     * Read from match_url_b and returned by getMatch_url_b.
     */
    @SerializedName("match_url_b")
    private String matchUrlB;

    public Boolean getSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }

    public String getMatch_url_b() {
        return matchUrlB;
    }
}
