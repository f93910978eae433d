/*
 * Serializable holder of a paged list's page total and item total.
 */
package com.evvemex.smdroid.net;

import java.io.Serializable;

public class Pagination implements Serializable {
    private int totalPage;
    private int totalCount;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
