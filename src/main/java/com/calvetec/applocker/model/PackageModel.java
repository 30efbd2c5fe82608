/*
 * Pairs a package identifier with a locked flag, both set by the single constructor.
 */
package com.calvetec.applocker.model;

public class PackageModel {
    public String packageId = "";
    public Boolean isLocked = false;
    public PackageModel(String packageId, Boolean isLocked){
        this.packageId = packageId;
        this.isLocked = isLocked;
    }
}
