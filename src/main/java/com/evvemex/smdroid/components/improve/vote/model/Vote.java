package com.evvemex.smdroid.components.improve.vote.model;

public class Vote {
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }
}
