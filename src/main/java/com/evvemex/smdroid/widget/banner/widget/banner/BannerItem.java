/*
 * Holds one banner entry's image address, which is loaded when that page is built.
 */
package com.evvemex.smdroid.widget.banner.widget.banner;

/**
 * 轮播图的一项：图片地址。
 */
public class BannerItem {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
