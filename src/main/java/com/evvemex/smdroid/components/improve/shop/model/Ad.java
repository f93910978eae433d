/*
 * One ad entry, made of its image and a product id.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.improve.model.Image;

public class Ad {
    private Image imageInfo;
    private String productId;

    public Image getImageInfo() {
        return imageInfo;
    }

    public String getProductId() {
        return productId;
    }
}
