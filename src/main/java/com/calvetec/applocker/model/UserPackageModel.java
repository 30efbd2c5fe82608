/*
 * Associates a user identifier with a list of package models, read and replaced through getters
 * and setters.
 */
package com.calvetec.applocker.model;

import java.util.ArrayList;

public class UserPackageModel {
    String userId = "";
    ArrayList<PackageModel> packageIds = new ArrayList<>();

    public UserPackageModel(String userId, ArrayList<PackageModel> packageIds){
        this.userId = userId;
        this.packageIds = packageIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public ArrayList<PackageModel> getPackageIds() {
        return packageIds;
    }

    public void setPackageIds(ArrayList<PackageModel> packageIds) {
        this.packageIds = packageIds;
    }
}
