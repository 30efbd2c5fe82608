package com.calvetec.utils.fileexplorerutil.entity;

/**
 * Any other file (documents, archives) found through MediaStore's files table.
 */
public class NormalFile extends BaseFile {
    private String mimeType;

    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
}
