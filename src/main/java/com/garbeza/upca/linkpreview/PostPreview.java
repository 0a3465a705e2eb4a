/*
 * A plain holder that TextCrawler fills through package-private fields; url and finalUrl start
 * empty, title and description stay null unless found, and getImages returns the live list itself.
 */
package com.garbeza.upca.linkpreview;

import java.util.ArrayList;
import java.util.List;

/**
 * What a page tells about itself for a link card: the link's canonical url, the url it was read
 * from after redirects (finalUrl, empty when nothing was read), its title, description and images.
 */
public class PostPreview {

    String url = "";
    String finalUrl = "";
    String title;
    String description;
    /**
     * The reference is final, but the list itself stays mutable.
     */
    final List<String> images = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getImages() {
        return images;
    }
}
