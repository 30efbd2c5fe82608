/*
 * Shows a vault screen whose content depends on the "value" string extra. Gallery and Videos query
 * MediaStore and group file paths by bucket name into the static al_images list, which
 * Adapter_PhotosFolder shows. Audios, Apks and Files gather plain file names and show them through
 * showNames. If neither storage permission is granted, onCreate asks for them and stops;
 * onRequestPermissionsResult then recreates the activity on a grant, so onCreate runs the chosen
 * branch. Tapping a folder row passes its index and the whole al_images list to
 * CommonViewActivity.
 */
package com.calvetec.applocker.activities.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.adapters.Adapter_PhotosFolder;
import com.calvetec.applocker.adapters.PhotoShowAdapter;
import com.calvetec.applocker.model.PhotosFolder;
import com.calvetec.utils.fileexplorerutil.calback.ImageFilterResultCallback;
import com.calvetec.utils.fileexplorerutil.entity.ImageFile;
import com.calvetec.utils.fileexplorerutil.utils.FileFilter;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonVaultActivity extends AppCompatActivity implements Adapter_PhotosFolder.onItemClickListener {
    /**
     * Request code that onRequestPermissionsResult matches to pick out the storage permission
     * answer.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    /**
     * Static, so the grouped folders outlive a recreate and are shared by every instance;
     * fn_imagespath and getAllVideosFolder both clear it before refilling, and onItemClick sends
     * it on to the viewer.
     */
    public static ArrayList<PhotosFolder> al_images = new ArrayList<>();
    ArrayList<String> arrayListFiles;
    ArrayList<String> arrayListapks;
    /**
     * Scratch flag shared between rows in the grouping loops: it says whether the current row's
     * bucket already has an entry in al_images, at index folder_name.
     */
    boolean boolean_folder;
    RecyclerView gv_folder;
    Adapter_PhotosFolder obj_adapter;
    PhotoShowAdapter photoShowAdapter;
    ArrayList<String> songslist;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_vault);
        this.arrayListapks = new ArrayList<>();
        this.arrayListFiles = new ArrayList<>();
        this.songslist = new ArrayList<>();
        this.toolbar = findViewById(R.id.toolbar);
        this.gv_folder = findViewById(R.id.gv_folder);
        String value = getIntent().getStringExtra("value");
        this.toolbar.setTitle(value);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The request path runs only when both storage permissions are missing; if either is
        // granted, the code falls through and loads content.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                // Returns right after asking, so nothing loads now; the result callback restarts
                // the activity to load it.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_PERMISSIONS);
                return;
            }
            return;
        }
        Log.e("Else", "Else");
        // The section checks are independent ifs, but only one can match because value can equal
        // just one of these strings.
        if (value.equals("Gallery")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fn_imagespath();
            } else {
                Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
            }
        }
        if (value.equals("Videos")) {
            getAllVideosFolder();
        }
        if (value.equals("Audios")) {
            getAllAudiosFolder();
        }
        if (value.equals("Apks")) {
            Environment.getExternalStorageDirectory();
            this.arrayListapks = getAllApks();
            showNames(this.arrayListapks);
        }
        if (value.equals("Files")) {
            // Walks the whole external storage tree, so arrayListFiles must be filled before
            // showNames reads it.
            getAllPdfFiles(Environment.getExternalStorageDirectory());
            showNames(this.arrayListFiles);
            // Added after showNames has set the adapter, and only for Files, so only this list
            // shows row dividers.
            this.gv_folder.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        }
    }

    /** Lists the names found for Apks, Audios or Files in gv_folder, one row each. */
    private void showNames(ArrayList<String> names) {
        ArrayList<PhotosFolder> rows = new ArrayList<>();
        for (String name : names) {
            PhotosFolder row = new PhotosFolder();
            row.setPath(name);
            rows.add(row);
        }
        // Rows here do nothing on click; the section name goes to PhotoShowAdapter so it can tell
        // the list types apart.
        this.photoShowAdapter = new PhotoShowAdapter(this, rows, position -> { }, getIntent().getStringExtra("value"));
        this.gv_folder.setLayoutManager(new LinearLayoutManager(this));
        this.gv_folder.setAdapter(this.photoShowAdapter);
    }

    /**
     * Depth-first walk that adds only bare file names, not paths, so two same-named files in
     * different folders give two identical rows. The suffix test is case-sensitive: "a.pdf" is
     * kept, "a.PDF" is not. Folders that cannot be listed return null and are skipped.
     */
    protected void getAllPdfFiles(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    getAllPdfFiles(files[i]);
                } else if (files[i].getName().endsWith(".pdf") || files[i].getName().endsWith(".zip") || files[i].getName().endsWith(".txt") || files[i].getName().endsWith(".docx")) {
                    String name = files[i].getName();
                    this.arrayListFiles.add(name);
                }
            }
        }
    }

    /**
     * Collects names containing ".apk" from two places, the top level of external storage and the
     * public Downloads folder, without going into subfolders. Contains rather than endsWith is
     * used, so "x.apk.old" is listed too.
     */
    private ArrayList<String> getAllApks() {
        ArrayList<String> apkCacheBarsList = new ArrayList<>();
        File apkCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        // mkdirs does nothing when the folder already exists, which is the usual case for these
        // two roots.
        apkCacheDir.mkdirs();
        for (File file : apkCacheDir.listFiles()) {
            String filePath = file.getPath();
            // The last "/" segment is the file name: "/storage/emulated/0/app.apk" gives
            // "app.apk".
            String[] pathSplit = filePath.split("/");
            String fileName = pathSplit[pathSplit.length - 1];
            if (fileName.contains(".apk")) {
                apkCacheBarsList.add(fileName);
            }
        }
        File apkCacheDir2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        apkCacheDir2.mkdirs();
        String[] allFilesList = apkCacheDir2.list();
        if (allFilesList != null) {
            for (int i = 0; i < allFilesList.length; i++) {
                if (allFilesList[i].contains(".apk")) {
                    apkCacheBarsList.add(allFilesList[i]);
                }
            }
        }
        return apkCacheBarsList;
    }

    /**
     * Rebuilds al_images from MediaStore image rows, newest first by datetaken. For each row it
     * searches al_images for an entry with the same bucket name and appends the path there, or
     * else adds a new entry. Example: rows p1 in A, p2 in B, p3 in A give A = [p1, p3], B = [p2].
     */
    public void fn_imagespath() {
        al_images.clear();
        this.boolean_folder = false;
        FileFilter.getImages(this, new ImageFilterResultCallback<ImageFile>() {
            @Override
            public void onResult(List<ImageFile> images) {
            }
        });
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data", "bucket_display_name"};
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        int column_index_folder_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        Log.e("Understand", "CommonVaultActivity 207 column_index_data  " + column_index_data);
        Log.e("Understand", "CommonVaultActivity 208 column_index_folder_name  " + column_index_folder_name);
        int folder_name = 0;
        // On the first row al_images is empty, so the inner loop never runs and boolean_folder
        // keeps the false set above, so the first row starts a new entry.
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            Log.e("Understand", "CommonVaultActivity 211 absolutePathOfImage  " + absolutePathOfImage);
            // Look for an existing entry with the same bucket name; rows without one keep the previous result
            int i = 0;
            while (true) {
                if (i >= al_images.size()) {
                    break;
                }
                if (cursor.getString(column_index_folder_name) == null) {
                    // leave boolean_folder unchanged
                } else if (cursor.getString(column_index_folder_name).equals(al_images.get(i).getFolder())) {
                    this.boolean_folder = true;
                    folder_name = i;
                    Log.e("Understand", "CommonVaultActivity 220 folder names of files  " + al_images.get(i).getFolder());
                    break;
                } else {
                    this.boolean_folder = false;
                }
                i++;
            }
            Log.e("Understand", "CommonVaultActivity 227 isFolder  " + this.boolean_folder);
            if (this.boolean_folder) {
                // The folder's list is copied into a new one with the path added, then set back,
                // instead of being added to in place.
                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(al_images.get(folder_name).getStringArrayList());
                al_path.add(absolutePathOfImage);
                al_images.get(folder_name).setStringArrayList(al_path);
                Log.e("Understand", "CommonVaultActivity 235 String array list for al_images  " + al_images.get(folder_name).getStringArrayList());
            } else {
                ArrayList<String> al_path2 = new ArrayList<>();
                al_path2.add(absolutePathOfImage);
                PhotosFolder obj_model = new PhotosFolder();
                obj_model.setFolder(cursor.getString(column_index_folder_name));
                obj_model.setStringArrayList(al_path2);
                al_images.add(obj_model);
                Log.e("Understand", "CommonVaultActivity 243 new image added path " + obj_model.getPath() + "     folder name  " + obj_model.getFolder());
            }
        }
        // Logs every folder and its paths once grouping is done, before the adapter is built.
        for (int i2 = 0; i2 < al_images.size(); i2++) {
            Log.e("FOLDER", al_images.get(i2).getFolder());
            for (int j = 0; j < al_images.get(i2).getStringArrayList().size(); j++) {
                Log.e("FILE", al_images.get(i2).getStringArrayList().get(j));
            }
        }
        // The activity is passed as the click listener, so taps on folder rows reach onItemClick.
        this.obj_adapter = new Adapter_PhotosFolder(this, al_images, this);
        this.gv_folder.setLayoutManager(new LinearLayoutManager(this));
        this.gv_folder.setAdapter(this.obj_adapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            // Each denied entry before the first granted one shows a toast; for example, results
            // [DENIED, GRANTED] show one toast and then recreate.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // The permission check in onCreate now passes, so running it again loads the
                    // section that "value" asks for, once.
                    recreate();
                    return;
                } else {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, CommonViewActivity.class);
        // "value" carries the tapped folder's index into al_images, not a section name as in
        // onCreate.
        intent.putExtra("value", position);
        // putExtra takes the list as a Serializable, so every PhotosFolder in it has to be
        // serializable when the intent is sent.
        intent.putExtra("imagesvideolist", al_images);
        intent.putExtra("enablesave", "SaveBtn");
        startActivityIfNotNull(this, intent);
    }

    /**
     * Same grouping as fn_imagespath, but over MediaStore video rows, and without its logging or
     * its FileFilter call. It also fills the shared al_images list, so the gallery and video
     * screens overwrite each other's data.
     */
    public void getAllVideosFolder() {
        al_images.clear();
        this.boolean_folder = false;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_data", "bucket_display_name"};
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        int column_index_folder_name = cursor.getColumnIndexOrThrow("bucket_display_name");
        int folder_name = 0;
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            int i = 0;
            while (true) {
                if (i >= al_images.size()) {
                    break;
                }
                if (cursor.getString(column_index_folder_name) == null) {
                    // leave boolean_folder unchanged
                } else if (cursor.getString(column_index_folder_name).equals(al_images.get(i).getFolder())) {
                    this.boolean_folder = true;
                    folder_name = i;
                    break;
                } else {
                    this.boolean_folder = false;
                }
                i++;
            }
            if (this.boolean_folder) {
                ArrayList<String> al_path = new ArrayList<>();
                al_path.addAll(al_images.get(folder_name).getStringArrayList());
                al_path.add(absolutePathOfImage);
                al_images.get(folder_name).setStringArrayList(al_path);
            } else {
                ArrayList<String> al_path2 = new ArrayList<>();
                al_path2.add(absolutePathOfImage);
                PhotosFolder obj_model = new PhotosFolder();
                obj_model.setFolder(cursor.getString(column_index_folder_name));
                obj_model.setStringArrayList(al_path2);
                al_images.add(obj_model);
            }
        }
        for (int i2 = 0; i2 < al_images.size(); i2++) {
            Log.e("FOLDER", al_images.get(i2).getFolder());
            for (int j = 0; j < al_images.get(i2).getStringArrayList().size(); j++) {
                Log.e("FILE", al_images.get(i2).getStringArrayList().get(j));
            }
        }
        this.obj_adapter = new Adapter_PhotosFolder(this, al_images, this);
        this.gv_folder.setLayoutManager(new LinearLayoutManager(this));
        this.gv_folder.setAdapter(this.obj_adapter);
    }

    public void getAllAudiosFolder() {
        this.songslist.clear();
        // A null projection returns every column, which is why "_data" is looked up by name below;
        // only rows flagged as music are kept, ordered by title.
        Cursor songCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music!= 0", null, "title ASC");
        if (songCursor != null) {
            if (songCursor.getCount() > 0) {
                while (songCursor.moveToNext()) {
                    String musicFilesPathFile = songCursor.getString(songCursor.getColumnIndex("_data"));
                    String[] pathsplit = musicFilesPathFile.split("/");
                    // Only the file name is shown, so the rows follow title order even when file
                    // names would sort in a different order.
                    String songName = pathsplit[pathsplit.length - 1];
                    this.songslist.add(songName);
                }
            }
            songCursor.close();
        }
        showNames(this.songslist);
    }

    /**
     * Logs the call, then starts the activity; a null intent is ignored without error.
     */
    public static void startActivityIfNotNull(CommonVaultActivity commonVaultActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/calvetec/applocker/activities/main/CommonVaultActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        commonVaultActivity.startActivity(intent);
    }
}
