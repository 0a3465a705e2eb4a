/*
 * The background step fetches the page, gathers each meta tag's key and content into one
 * lowercase-keyed map, and picks values by priority through first. The result, or an empty preview
 * after any exception or an HTTP status of 400 and up, goes back through a Handler on the main
 * looper.
 */
package com.garbeza.upca.linkpreview;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds a link preview: fetches the page over HTTP off the main thread and reads its title,
 * description and image from the Open Graph / description meta tags (the title tag as a fallback),
 * then calls back on the main thread.
 */
public class TextCrawler {

    /**
     * The read loop checks this limit before each read, so up to one buffer beyond it can still be
     * kept.
     */
    private static final int MAX_BYTES = 512 * 1024;
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Only quoted values match, in group 3 for double and group 4 for single quotes; an unquoted
     * attribute is skipped.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')");
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /**
     * One worker thread, so previews run one after another in the order requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void makePreview(PostPreviewCallback callback, String url) {
        callback.onPreviewStarted();
        executor.execute(() -> {
            PostPreview preview = null;
            try {
                preview = crawl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An exception and a null from crawl both become an empty preview with isNull true.
            final PostPreview result = preview != null ? preview : new PostPreview();
            final boolean isNull = preview == null;
            mainThread.post(() -> callback.onPreviewReady(result, isNull));
        });
    }

    private static PostPreview crawl(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android)");
        try {
            // An error status returns null before the body is read; disconnect still runs in
            // finally.
            if (connection.getResponseCode() >= 400) return null;
            String html = read(connection.getInputStream());
            // Read after the body, so it is the address after any redirects followed.
            URL finalUrl = connection.getURL();

            Map<String, String> meta = new HashMap<>();
            Matcher tag = META.matcher(html);
            while (tag.find()) {
                Map<String, String> attributes = new HashMap<>();
                Matcher attribute = ATTRIBUTE.matcher(tag.group());
                while (attribute.find()) {
                    String value = attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
                    attributes.put(attribute.group(1).toLowerCase(Locale.ROOT), value);
                }
                // property wins over name when a tag has both, and attribute names were
                // lowercased, so PROPERTY counts too.
                String key = attributes.containsKey("property") ? attributes.get("property") : attributes.get("name");
                String content = attributes.get("content");
                // The first tag with a given key wins; later duplicates are dropped, and content
                // is entity-decoded as it is stored.
                if (key != null && content != null && !meta.containsKey(key.toLowerCase(Locale.ROOT))) {
                    meta.put(key.toLowerCase(Locale.ROOT), decode(content));
                }
            }

            PostPreview preview = new PostPreview();
            preview.finalUrl = finalUrl.toString();
            preview.url = first(meta, "og:url") != null ? first(meta, "og:url") : preview.finalUrl;
            preview.title = first(meta, "og:title", "twitter:title");
            if (preview.title == null) {
                Matcher title = TITLE.matcher(html);
                // Only when neither title meta has a value does the title tag count, trimmed and
                // then decoded.
                if (title.find()) preview.title = decode(title.group(1).trim());
            }
            preview.description = first(meta, "og:description", "twitter:description", "description");
            String image = first(meta, "og:image", "og:image:url", "twitter:image");
            // A relative image such as /img.png is resolved against finalUrl, so the stored
            // address is absolute.
            if (image != null) preview.images.add(new URL(finalUrl, image).toString());
            return preview;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * First non-empty value in key order, so an empty og:title falls through to twitter:title.
     */
    private static String first(Map<String, String> meta, String... keys) {
        for (String key : keys) {
            String value = meta.get(key);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }

    private static String decode(String text) {
        // Turns entities such as &amp; into characters, leaving plain text.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while (out.size() < MAX_BYTES && (n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
