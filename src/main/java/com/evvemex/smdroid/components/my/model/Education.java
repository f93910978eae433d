/*
 * One education record: school, major, education text, admission and graduation times as strings,
 * a sort number and an id. It is Serializable, so it can be passed in a Bundle or Intent. It has
 * only getters, so nothing in the class changes a value once it is set.
 */
package com.evvemex.smdroid.components.my.model;

import java.io.Serializable;

public class Education implements Serializable {
    private String major;
    private String school;
    private String education;
    private String graduationTime;
    private int sort;
    private int id;
    private String admissionTime;

    public String getMajor() {
        return major;
    }

    public String getSchool() {
        return school;
    }

    public String getEducation() {
        return education;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public int getSort() {
        return sort;
    }

    public int getId() {
        return id;
    }

    public String getAdmissionTime() {
        return admissionTime;
    }
}
