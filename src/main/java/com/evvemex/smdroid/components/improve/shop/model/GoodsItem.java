/*
 * A goods record used both for list rows and for detail pages, carrying store, agent, distribution
 * and certificate data. Only checked and agentFlag have setters, and the other fields have getters
 * only. It is Serializable, so Java serialization writes the nested agentProduct too. Any non-null
 * Image, User or StoreCert values must also be serializable for that to succeed.
 */
package com.evvemex.smdroid.components.improve.shop.model;

import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

public class GoodsItem implements Serializable {
    private String id;
    /**
     * bindGoods shows this item when the value is 0, and shows agentProduct for any other value.
     */
    private int productType;
    /**
     * Another GoodsItem of the same shape. For a type other than 0 it supplies the name, price and
     * cover shown in rows.
     */
    private GoodsItem agentProduct;
    private boolean shelfFlag;
    private String name;
    /**
     * May be null, in which case the row binding loads null and keeps the placeholder.
     */
    private Image coverImageInfo;
    private boolean checked;
    /**
     * Kept as a string and shown as "¥" plus the value without parsing, so its formatting comes
     * from the data.
     */
    private String price;
    /**
     * Drives the agent button in AgentMarketAdapter. When true, the row shows the agented label
     * and has no click handler; the value can be changed through setAgentFlag.
     */
    private boolean agentFlag;
    /**
     * Like price, distributionMoney, profitMoney and costPrice are strings rather than numbers.
     */
    private String distributionMoney;
    private String storeName;
    private String storeId;
    private Image storeAvatarInfo;
    private String storeIntroduction;
    private String shareUrl;
    private User user;
    private String circleId;
    private int productCount;
    private int agentProductStoreCount;
    private List<Image> coverImagesInfo;
    private String profitMoney;
    private String costPrice;
    private String introduction;
    private List<Image> detailImagesInfo;
    private String tips;
    private String consignmentIntroduction;
    private String salesVolume;
    private boolean allowConsignmentFlag;
    private int agentStoreCount;
    private String agentProductId;
    private String storeMobile;
    private int storeStatus;
    private boolean distributionFlag;
    private StoreCert shangmiStoreCert;

    public String getId() {
        return id;
    }

    public int getProductType() {
        return productType;
    }

    public GoodsItem getAgentProduct() {
        return agentProduct;
    }

    public boolean isShelfFlag() {
        return shelfFlag;
    }

    public String getName() {
        return name;
    }

    public Image getCoverImageInfo() {
        return coverImageInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPrice() {
        return price;
    }

    public boolean isAgentFlag() {
        return agentFlag;
    }

    public void setAgentFlag(boolean agentFlag) {
        this.agentFlag = agentFlag;
    }

    public String getDistributionMoney() {
        return distributionMoney;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public Image getStoreAvatarInfo() {
        return storeAvatarInfo;
    }

    public String getStoreIntroduction() {
        return storeIntroduction;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public User getUser() {
        return user;
    }

    public String getCircleId() {
        return circleId;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getAgentProductStoreCount() {
        return agentProductStoreCount;
    }

    public List<Image> getCoverImagesInfo() {
        return coverImagesInfo;
    }

    public String getProfitMoney() {
        return profitMoney;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public String getIntroduction() {
        return introduction;
    }

    public List<Image> getDetailImagesInfo() {
        return detailImagesInfo;
    }

    public String getTips() {
        return tips;
    }

    public String getConsignmentIntroduction() {
        return consignmentIntroduction;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public boolean isAllowConsignmentFlag() {
        return allowConsignmentFlag;
    }

    public int getAgentStoreCount() {
        return agentStoreCount;
    }

    public String getAgentProductId() {
        return agentProductId;
    }

    public String getStoreMobile() {
        return storeMobile;
    }

    public int getStoreStatus() {
        return storeStatus;
    }

    public boolean isDistributionFlag() {
        return distributionFlag;
    }

    public StoreCert getShangmiStoreCert() {
        return shangmiStoreCert;
    }
}
