/*
 * Read-only holder of a company name and a position string; nothing here sets either field.
 */
package com.evvemex.smdroid.components.login.model;

public class Company {
    private String company;
    private String position;

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }
}
