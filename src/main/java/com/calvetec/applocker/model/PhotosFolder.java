package com.calvetec.applocker.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the older vault lists: a file path, or a folder name with the paths of the pictures
 * in it; checked marks it selected.
 */
public class PhotosFolder implements Serializable {
    private String path;
    private String folder;
    private ArrayList<String> stringArrayList = new ArrayList<>();
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }

    public void setStringArrayList(ArrayList<String> stringArrayList) {
        this.stringArrayList = stringArrayList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
