/*
 * A page of news maps to UserUrls.newsFeedsPageUrl and one item maps to UserUrls.newsFeedItemUrl,
 * with the argument passed unchanged.
 */
package com.garbeza.upca.urls;

/**
 * News on the home screen: the same addresses as UserUrls.
 */
public class PitstopUrls {

    public static String checkNewsResponse(int page) {
        return UserUrls.newsFeedsPageUrl(page);
    }

    public static String newsDescription(Integer newsId) {
        return UserUrls.newsFeedItemUrl(newsId);
    }
}
