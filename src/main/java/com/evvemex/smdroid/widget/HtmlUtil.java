/*
 * Converts HTML to trimmed plain text; null gives an empty string.
 */
package com.evvemex.smdroid.widget;

import android.text.Html;

/**
 * Html to plain text.
 */
public class HtmlUtil {

    public static String html2Text(String html) {
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }
}
