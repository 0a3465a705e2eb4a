/*
 * The create-match address is MatchUrls2.matchUrl, returned as it stands.
 */
package com.garbeza.upca.urls;

public class MyMatchUrls {

    public static String getCreateMatch() {
        return MatchUrls2.matchUrl();
    }
}
