/*
 * One cart item, holding its id, its chosen flag, its quantity and its product. The quantity is
 * the only field with a setter, and OrderCreateChildAdapter shows it after the price as
 * "×quantity".
 */
package com.evvemex.smdroid.components.improve.shop.model;

public class CarChild {
    private String id;
    private boolean chooseFlag;
    private int quantity;
    private GoodsItem product;
    private String productId;

    public String getId() {
        return id;
    }

    public boolean isChooseFlag() {
        return chooseFlag;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public GoodsItem getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }
}
