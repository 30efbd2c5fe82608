package com.calvetec.utils.fileexplorerutil.calback;

import java.util.List;

/**
 * Receives a FileFilter result on the main thread.
 */
public interface ImageFilterResultCallback<T> {
    void onResult(List<T> list);
}
