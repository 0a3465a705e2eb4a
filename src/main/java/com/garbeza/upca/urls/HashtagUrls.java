/*
 * Builds the paged hashtag query address by concatenating the query text, as given, and the page
 * number.
 */
package com.garbeza.upca.urls;

public class HashtagUrls {

    public static String hashtagUrl(int page, String query) {
        return "https://www.scoreboard.example/api/v1/hashtag?hashtag=" + query + "&page=" + page;
    }
}
