/*
 * Groups a device identifier with a list of package models; emailId and otherIds have no setters,
 * so outside this package they stay null and empty.
 */
package com.calvetec.applocker.model;

import java.util.ArrayList;

public class UserObject {
    String primaryDeviceId = "";
    String emailId = null;
    ArrayList<String> otherIds = new ArrayList<>();
    ArrayList<PackageModel> packageIds = new ArrayList<>();
    public UserObject(String primaryDeviceId, ArrayList<PackageModel> packageIds){
        this.primaryDeviceId = primaryDeviceId;
        this.packageIds = packageIds;
    }
}
