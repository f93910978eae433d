/*
 * Serializable per-user identity record that names an identity and links it to a user. It bundles
 * albums, an introduction, an optional service price and audio, and a nested grade of four average
 * scores. Only checked has a setter, so UI code can mark a selection on an instance without
 * touching anything else.
 */
package com.evvemex.smdroid.components.login.model;

import com.evvemex.smdroid.components.my.model.Photo;

import java.io.Serializable;
import java.util.List;

public class UserIdentity implements Serializable {
    private boolean checked;
    private String identityName;
    private int id;
    private int identityId;
    private int userId;
    private List<Photo> albums;
    private String introduce;
    private GradeBean grade;
    /**
     * Boxed Integer, unlike the int ids, so it can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer servicePrice;
    private String serviceAudio;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIdentityName() {
        return identityName;
    }

    public int getId() {
        return id;
    }

    public int getIdentityId() {
        return identityId;
    }

    public int getUserId() {
        return userId;
    }

    public List<Photo> getAlbums() {
        return albums;
    }

    public String getIntroduce() {
        return introduce;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public Integer getServicePrice() {
        return servicePrice;
    }

    public String getServiceAudio() {
        return serviceAudio;
    }

    /**
     * The nested scores are Serializable too. Otherwise serializing the enclosing UserIdentity
     * would fail with NotSerializableException when it reaches the grade field.
     */
    public static class GradeBean implements Serializable {
        private double comprehensiveEvaluation;
        private double accuracyAvg;
        private double skillAvg;
        private double attitudeAvg;

        public double getComprehensiveEvaluation() {
            return comprehensiveEvaluation;
        }

        public double getAccuracyAvg() {
            return accuracyAvg;
        }

        public double getSkillAvg() {
            return skillAvg;
        }

        public double getAttitudeAvg() {
            return attitudeAvg;
        }
    }
}
