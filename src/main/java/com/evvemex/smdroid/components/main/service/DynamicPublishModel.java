/*
 * Plain holder for one item to publish: text content, supply and demand info and images. It gets a
 * random UUID id at construction, so two models with identical content still have distinct ids.
 */
package com.evvemex.smdroid.components.main.service;

import java.util.UUID;

public class DynamicPublishModel {
    private String id;
    private String content;
    private String supplyInfo;
    private String demandInfo;
    private String[] images;

    public DynamicPublishModel(String content, String supplyInfo, String demandInfo, String[] images) {
        this.id = UUID.randomUUID().toString();
        this.content = content;
        this.supplyInfo = supplyInfo;
        this.demandInfo = demandInfo;
        // The array is stored as given, so changes the caller makes later show through getImages.
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public String[] getImages() {
        return images;
    }
}
