// Stand-in for the QQ open SDK (not served by any registry): there is no QQ login or share in this build, so the user's consent has nothing to enable.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
