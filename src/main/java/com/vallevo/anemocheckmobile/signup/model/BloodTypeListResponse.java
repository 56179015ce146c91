package com.vallevo.anemocheckmobile.signup.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of blood-group. The list is also kept in the preferences as JSON of BloodGroupList.
 */
public class BloodTypeListResponse {

    @SerializedName("bloodGroupList")
    @Expose
    private List<BloodGroupList> bloodGroupList = null;

    public List<BloodGroupList> getBloodGroupList() {
        return bloodGroupList;
    }

    public static class BloodGroupList {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("bloodGroupName")
        @Expose
        private String bloodGroupName;
        @SerializedName("bloodGroupCode")
        @Expose
        private String bloodGroupCode;

        public int getId() {
            return id;
        }

        public String getBloodGroupName() {
            return bloodGroupName;
        }

        public String getBloodGroupCode() {
            return bloodGroupCode;
        }

        /**
         * The drop-down shows and writes this text, the same code the profile shows.
         */
        @Override
        public String toString() {
            return bloodGroupCode;
        }
    }
}
