/*
 * Serializable, read-only snapshot of another dynamic: id, circle, text, comment count, demand and
 * supply strings, images, link, video, an integer type, a source flag, a creation time as a long
 * and a deletion flag. Object fields may be null in any mix, since nothing here requires any of
 * them to be present.
 */
package com.evvemex.smdroid.components.improve.dynamic.model;

import com.evvemex.smdroid.components.improve.circle.model.CircleItem;
import com.evvemex.smdroid.components.improve.model.Image;
import com.evvemex.smdroid.components.improve.model.Link;
import com.evvemex.smdroid.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

public class DynamicForwardBody implements Serializable {
    private String id;
    private CircleItem businessCircle;
    private String content;
    private int commentCount;
    private String demandInfo;
    private String supplyInfo;
    private List<Image> imagesInfo;
    /**
     * Integer kind code not interpreted in this class; 0 when absent.
     */
    private int type;
    private Link linkInfo;
    /**
     * Held as a long, whereas CircleNotice keeps its time as a string.
     */
    private long createTime;
    /**
     * Integer code, 0 when absent; its values are not read here.
     */
    private int sourceFlag;
    private Video videoInfo;
    /**
     * Only exposed through a getter; nothing in this class clears other fields when it is true.
     */
    private boolean delFlag;

    public String getId() {
        return id;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public String getContent() {
        return content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public int getType() {
        return type;
    }

    public Link getLinkInfo() {
        return linkInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public boolean isDelFlag() {
        return delFlag;
    }
}
