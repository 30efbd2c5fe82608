package com.calvetec.utils.fileexplorerutil.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.calvetec.utils.fileexplorerutil.calback.ImageFilterResultCallback;
import com.calvetec.utils.fileexplorerutil.entity.AudioFile;
import com.calvetec.utils.fileexplorerutil.entity.BaseFile;
import com.calvetec.utils.fileexplorerutil.entity.Directory;
import com.calvetec.utils.fileexplorerutil.entity.ImageFile;
import com.calvetec.utils.fileexplorerutil.entity.NormalFile;
import com.calvetec.utils.fileexplorerutil.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MediaStore lookups, newest first. Each runs off the main thread and hands its result to the
 * callback on the main thread, as a flat list or grouped by folder.
 */
public class FileFilter {
    private static final String SORT = MediaStore.MediaColumns.DATE_ADDED + " DESC";

    public static void getImages(Activity activity, ImageFilterResultCallback<ImageFile> callback) {
        load(activity, () -> query(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageFile::new, null), callback);
    }

    public static void getVideos(Activity activity, ImageFilterResultCallback<VideoFile> callback) {
        load(activity, () -> query(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoFile::new, null), callback);
    }

    public static void getImageFolders(Activity activity, ImageFilterResultCallback<Directory<ImageFile>> callback) {
        load(activity, () -> byFolder(query(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageFile::new, null)), callback);
    }

    public static void getVideoFolders(Activity activity, ImageFilterResultCallback<Directory<VideoFile>> callback) {
        load(activity, () -> byFolder(query(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoFile::new, null)), callback);
    }

    public static void getAudios(Activity activity, ImageFilterResultCallback<Directory<AudioFile>> callback) {
        load(activity, () -> byFolder(query(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AudioFile::new, null)), callback);
    }

    /** Files whose suffix is one of suffix, compared without case and without a leading dot. */
    public static void getFiles(Activity activity, ImageFilterResultCallback<Directory<NormalFile>> callback, String[] suffix) {
        load(activity, () -> byFolder(query(activity, MediaStore.Files.getContentUri("external"), NormalFile::new, suffix)), callback);
    }

    private interface Loader<T> {
        List<T> load();
    }

    private interface Factory<T> {
        T create();
    }

    private static <T> void load(Activity activity, Loader<T> loader, ImageFilterResultCallback<T> callback) {
        new Thread(() -> {
            List<T> result = loader.load();
            activity.runOnUiThread(() -> callback.onResult(result));
        }).start();
    }

    private static boolean hasSuffix(String path, String[] suffixes) {
        String suffix = Util.extractFileSuffix(path);
        for (String s : suffixes) {
            if (s.startsWith(".")) s = s.substring(1);
            if (!suffix.isEmpty() && s.equalsIgnoreCase(suffix)) return true;
        }
        return false;
    }

    private static <T extends BaseFile> List<T> query(Activity activity, Uri uri, Factory<T> factory, String[] suffixes) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, SORT)) {
            if (cursor == null) return list;
            while (cursor.moveToNext()) {
                String path = string(cursor, MediaStore.MediaColumns.DATA);
                if (path == null || new File(path).isDirectory() || (suffixes != null && !hasSuffix(path, suffixes)))
                    continue;
                T file = factory.create();
                file.setId(number(cursor, MediaStore.MediaColumns._ID));
                file.setPath(path);
                file.setName(new File(path).getName());
                file.setSize(number(cursor, MediaStore.MediaColumns.SIZE));
                file.setDate(number(cursor, MediaStore.MediaColumns.DATE_ADDED));
                file.setBucketId(new File(path).getParent());
                file.setBucketName(new File(path).getParentFile() == null ? "" : new File(path).getParentFile().getName());
                if (file instanceof VideoFile) ((VideoFile) file).setDuration(number(cursor, "duration"));
                if (file instanceof AudioFile) ((AudioFile) file).setDuration(number(cursor, "duration"));
                if (file instanceof NormalFile) ((NormalFile) file).setMimeType(string(cursor, MediaStore.MediaColumns.MIME_TYPE));
                list.add(file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Groups files by the folder that holds them, keeping the order of first appearance. */
    private static <T extends BaseFile> List<Directory<T>> byFolder(List<T> files) {
        Map<String, Directory<T>> folders = new LinkedHashMap<>();
        for (T file : files) {
            Directory<T> directory = folders.get(file.getBucketId());
            if (directory == null) {
                directory = new Directory<>();
                directory.setId(file.getBucketId());
                directory.setPath(file.getBucketId());
                directory.setName(file.getBucketName());
                folders.put(file.getBucketId(), directory);
            }
            directory.addFile(file);
        }
        return new ArrayList<>(folders.values());
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
