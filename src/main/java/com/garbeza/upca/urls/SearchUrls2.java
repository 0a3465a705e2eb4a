/*
 * Builds the search address by appending the query text, as given, after query=.
 */
package com.garbeza.upca.urls;

public class SearchUrls2 {

    public static String searchUrl(String query) {
        return "https://www.scoreboard.example/api/v1/search_new?query=" + query;
    }
}
