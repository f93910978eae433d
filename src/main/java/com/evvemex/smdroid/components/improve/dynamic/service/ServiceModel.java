/*
 * Pairs a Bundle with a random UUID string made once at construction, so two instances get
 * distinct ids even for the same bundle.
 */
package com.evvemex.smdroid.components.improve.dynamic.service;

import android.os.Bundle;

import java.util.UUID;

public class ServiceModel {
    private String id;
    private Bundle bundle;

    public ServiceModel(Bundle bundle) {
        this.id = UUID.randomUUID().toString();
        this.bundle = bundle;
    }

    public String getId() {
        return id;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
