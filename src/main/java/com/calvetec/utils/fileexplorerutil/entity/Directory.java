package com.calvetec.utils.fileexplorerutil.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder and the files found in it. type is the item type a list gives the row; inVault marks
 * folders the vault holds.
 */
public class Directory<T> {
    private String id;
    private String name;
    private String path;
    private int type;
    private boolean inVault;
    private boolean isSelected;
    private List<T> files = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isInVault() { return inVault; }
    public void setInVault(boolean inVault) { this.inVault = inVault; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }
    public List<T> getFiles() { return files; }
    public void setFiles(List<T> files) { this.files = files; }

    public void addFile(T file) { files.add(file); }
}
