/*
 * One store's part of the cart. It holds the store, whether all of the store's items are chosen,
 * those items, and their subtotal quantity and money.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import java.math.BigDecimal;
import java.util.List;

public class CarGroup {
    private Store store;
    private boolean chooseAllFlag;
    private List<CarChild> cartItemList;
    private int subQuantity;
    private BigDecimal subTotal;

    public Store getStore() {
        return store;
    }

    public boolean isChooseAllFlag() {
        return chooseAllFlag;
    }

    public List<CarChild> getCartItemList() {
        return cartItemList;
    }

    public int getSubQuantity() {
        return subQuantity;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }
}
