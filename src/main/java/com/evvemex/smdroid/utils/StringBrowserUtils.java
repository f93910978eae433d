/*
 * Scans html with a regex for img tags and collects each src value in document order. Null input
 * gives an empty array.
 */
package com.evvemex.smdroid.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pulls the image addresses out of an html text, for the image browser.
 */
public class StringBrowserUtils {

    /**
     * Captures double- or single-quoted src values, case-insensitively; unquoted values are not
     * matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);

    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }
}
