/*
 * The review payload for one order item: the content, the score, the order item id and the
 * pictures. It has setters only, so nothing in it is read back through getters.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.improve.model.Image;

import java.util.List;

public class EvaluateBean {
    private String content;
    private int score;
    private String orderItemId;
    private List<Image> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
