/*
 * One ad as received: type, title, avatar and image list, location type, enabled flag, and the
 * linked product both as a GoodsItem and as a string id, plus a share url. It implements
 * Serializable and is read-only.
 */
package com.evvemex.smdroid.components.improve.ad.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.shop.model.GoodsItem;

import java.io.Serializable;
import java.util.List;

public class Adver implements Serializable {
    /**
     * AdManageAdapter treats 1 as a goods ad and every other value as an ask ad.
     */
    private int adType;
    private int id;
    private String title;
    private Image avatarInfo;
    private List<Image> imagesInfo;
    private int locationType;
    private boolean enableFlag;
    private GoodsItem product;
    private String productId;
    private String shareUrl;

    public int getAdType() {
        return adType;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public GoodsItem getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
