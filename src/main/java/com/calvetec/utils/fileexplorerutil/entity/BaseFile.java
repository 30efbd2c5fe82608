package com.calvetec.utils.fileexplorerutil.entity;

/**
 * Fields every media entity shares. date is in seconds, as MediaStore stores it.
 */
public class BaseFile {
    private long id;
    private String name;
    private String path;
    private long size;
    private long date;
    private String bucketId;
    private String bucketName;
    private boolean isSelected;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public String getBucketId() { return bucketId; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getBucketName() { return bucketName; }
    public void setBucketName(String bucketName) { this.bucketName = bucketName; }
    public boolean isSelected() { return isSelected; }
    public void setSelected(boolean selected) { isSelected = selected; }

    /** Two entities are the same file when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseFile)) return false;
        String other = ((BaseFile) o).path;
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
