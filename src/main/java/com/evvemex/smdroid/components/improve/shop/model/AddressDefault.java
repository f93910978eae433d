/*
 * A response whose result is a single Address.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.my.model.Address;
import com.evvemex.smdroid.net.BaseModel;

public class AddressDefault extends BaseModel {
    private Address result;

    public Address getResult() {
        return result;
    }
}
