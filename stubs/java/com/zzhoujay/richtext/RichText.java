// Stand-in for RichText (not served by any registry): the app renders no RichText, so there is no cache to release.
package com.zzhoujay.richtext;

public class RichText {
    public static void recycle() {
    }
}
