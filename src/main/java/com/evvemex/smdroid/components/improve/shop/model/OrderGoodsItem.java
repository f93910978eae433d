/*
 * Pairs an ordered product and its quantity with review fields that callers can set: content text,
 * an int score and a list of Image. The two public transient fields hold screen-side state for the
 * photo grid of this line and are not part of the item's serialized form.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.ModifyPhoto;
import com.evvemex.smdroid.components.my.adapter.GridViewAddImagesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderGoodsItem implements Serializable {
    private String content;
    private int score;
    private String id;
    private List<Image> images;
    private GoodsItem product;
    private int quantity;

    /**
     * Because these are transient, Java serialization skips them, and field initializers do not
     * run on an ObjectInputStream read, so datas comes back null there rather than an empty list.
     */
    public transient List<Map<String, ModifyPhoto>> datas = new ArrayList<>();
    public transient GridViewAddImagesAdapter gridViewAddImagesAdapter;

    public GoodsItem getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
