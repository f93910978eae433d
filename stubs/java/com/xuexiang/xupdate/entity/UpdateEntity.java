// Stand-in for XUpdate (not served by any registry): what a parser read from the update reply.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean hasUpdate;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }
}
