/*
 * Serializable record of one work entry: id, company, entry and departure times, position, an
 * integer status and a description. All fields are read-only, and the times are kept as raw
 * strings.
 */
package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class Work implements Serializable {
    private int id;
    private String company;
    private String entryTime;
    private String departureTime;
    private String position;
    /**
     * status is a raw int with no named values in this class.
     */
    private int status;
    private String desc;

    public int getId() {
        return id;
    }

    public String getCompany() {
        return company;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
