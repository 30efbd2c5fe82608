/*
 * Shows a list of images, videos, audio, APKs, documents or text notes, and lets the user hide
 * selected items or restore hidden ones. In onCreate, the "value" extra picks a source: a
 * MediaStore query for audio, or a recursive scan of external storage for APKs, documents or
 * notes, each shown in a linear list. Otherwise, serialized lists passed in the intent fill a
 * three-column grid or the list. The save button copies each selected item into a hidden folder
 * through FileUtils and, for list items, deletes the original. The restore button rebuilds each
 * hidden file's original path from its name and moves it back. The shared `files` flag and
 * whichever adapters onCreate created decide which adapter both actions read their selection from.
 */
package com.calvetec.applocker.activities.main;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.BaseSelectionActivity;
import com.calvetec.applocker.R;
import com.calvetec.applocker.adapters.GridViewAdapter;
import com.calvetec.applocker.adapters.PhotoShowAdapter;
import com.calvetec.applocker.model.PhotosFolder;
import com.calvetec.applocker.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class CommonViewActivity extends BaseSelectionActivity implements PhotoShowAdapter.onItemClickListener, View.OnClickListener {
    /**
     * Declared but never assigned within this class.
     */
    private ActionMode mActionMode;
    private RecyclerView gridView;
    Button btn_restore, btn_save;
    /**
     * arrayList is reassigned up to three times in onCreate; the other four lists each back one
     * scan type and start empty, so a scan that finds nothing shows an empty list.
     */
    ArrayList<PhotosFolder> arrayList, songslist, arrayListapks, arrayListFiles, arrayListNotes;
    GridViewAdapter adapter;
    PhotoShowAdapter photoShowAdapter;
    /**
     * Read from the same "value" key as type, but as an int; on a String extra or no extra it
     * stays 0.
     */
    int int_position;
    /**
     * True once one of the four scan types ran; selectedItems then reads photoShowAdapter instead
     * of the grid adapter, and the "imagesvideolist" grid is skipped.
     */
    boolean files = false;
    RecyclerView rl_files;
    /**
     * One of "Audios", "Apks", "Files" or "Notes" selects a scan; any other value, or null, leaves
     * the screen to the intent lists.
     */
    String type;
    Toolbar toolbar;
    FileUtils fileUtils;


    @Override
    protected int setActivityIdentifier() {
        return R.layout.activity_common_view;
    }

    @Override
    protected boolean showBackHomeAsUpIndicator() {
        return true;
    }

    @Override
    protected int toolbarTitle() {
        // The same title resource is returned whatever type is shown.
        return R.string.image_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the layout exists before the findViewById calls below.
        super.onCreate(savedInstanceState);

        fileUtils = new FileUtils(this);
        songslist = new ArrayList<>();
        arrayListapks = new ArrayList<>();
        arrayListFiles = new ArrayList<>();
        arrayListNotes = new ArrayList<>();
        arrayList = new ArrayList<>();
        rl_files = findViewById(R.id.rl_files);
        btn_restore = findViewById(R.id.btn_restore);
        btn_save = findViewById(R.id.btn_save);
        btn_restore.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        type = getIntent().getStringExtra("value");
        // Only whether each extra is present matters, not its text: any non-null value makes the
        // matching button visible.
        String btnRestore = getIntent().getStringExtra("disablerestorebutton");
        String btnSave = getIntent().getStringExtra("enablesave");
        if (btnRestore != null) {
            btn_restore.setVisibility(View.VISIBLE);
        }
        if (btnSave!=null){
            btn_save.setVisibility(View.VISIBLE);
        }

        if (type != null) {
            if (type.equals("Audios")) {
                getAllAudiosFolder();
                files = true;

            }
            if (type.equals("Apks")) {
                // Every scan starts at the root of external storage, so on a large card this
                // recursive walk runs on the main thread before the screen appears.
                arrayListapks = getAllApks(Environment.getExternalStorageDirectory());
                photoShowAdapter = new PhotoShowAdapter(this, arrayListapks, this, type);
                rl_files.setLayoutManager(new LinearLayoutManager(this));
                rl_files.setAdapter(photoShowAdapter);
                files = true;
            }
            if (type.equals("Files")) {
                // getAllPdfFiles and getAllTxtFiles add into the field lists instead of returning
                // one, so the adapter must be built after the scan finishes.
                getAllPdfFiles(Environment.getExternalStorageDirectory());
                photoShowAdapter = new PhotoShowAdapter(this, arrayListFiles, this, type);
                rl_files.setLayoutManager(new LinearLayoutManager(this));
                rl_files.setAdapter(photoShowAdapter);
                files = true;
            }
            if (type.equals("Notes")) {
                getAllTxtFiles(Environment.getExternalStorageDirectory());
                photoShowAdapter = new PhotoShowAdapter(this, arrayListNotes, this, type);
                rl_files.setLayoutManager(new LinearLayoutManager(this));
                rl_files.setAdapter(photoShowAdapter);
                photoShowAdapter.notifyDataSetChanged();
                files = true;
            }
        }
        gridView = findViewById(R.id.gv_folder);
        // Because this reads the same "value" key that holds the type string, a caller passing a
        // type gets position 0 here.
        int_position = getIntent().getIntExtra("value", 0);
        // The three intent lists are checked in order and each replaces arrayList, so when several
        // are sent, the last non-empty one sets the adapter it fills.
        arrayList = (ArrayList<PhotosFolder>) getIntent().getSerializableExtra("imagesvideolist");
        if (!files) {
            if (arrayList != null && arrayList.size() > 0) {
                adapter = new GridViewAdapter(this, arrayList, int_position);
                gridView.setLayoutManager(new GridLayoutManager(this, 3));
                gridView.setAdapter(adapter);
            }
        }
        // Unlike "imagesvideolist", this grid list is applied even when files is true, which can
        // leave both adapters set.
        arrayList = (ArrayList<PhotosFolder>) getIntent().getSerializableExtra("List");
        if (arrayList != null && arrayList.size() > 0) {
            adapter = new GridViewAdapter(this, arrayList, int_position);
            gridView.setLayoutManager(new GridLayoutManager(this, 3));
            gridView.setAdapter(adapter);
        }
        arrayList = (ArrayList<PhotosFolder>) getIntent().getSerializableExtra("ListRecycle");
        if (arrayList != null && arrayList.size() > 0) {

            // An empty type string is passed, so the adapter gets none of the four scan types.
            photoShowAdapter = new PhotoShowAdapter(this, arrayList, this, "");
            rl_files.setLayoutManager(new LinearLayoutManager(this));
            rl_files.setAdapter(photoShowAdapter);
        }
    }

    // The last path segment of a hidden file holds its original path with '|' in place of '/'.
    private void revertItems() throws IOException {
        // A non-null grid adapter takes priority; photoShowAdapter is used only when no grid list
        // was loaded, and if neither exists the null access lands in the catch below.
        try {
            if (adapter != null) {
                StringBuilder sb;

                if (adapter.getSelectedFromList().size() > 0) {
                    for (int i = 0; i < adapter.getSelectedFromList().size(); i++) {
                        sb = new StringBuilder();
                        sb.append(adapter.getSelectedFromList().get(i));
                        // Only the last path segment is used. For "/h/|sdcard|DCIM|a.jpg" it is
                        // "|sdcard|DCIM|a.jpg", which splits into "", "sdcard", "DCIM", "a.jpg"
                        // and joins back to "/sdcard/DCIM/a.jpg"; without a leading '|' the result
                        // has no leading slash.
                        String[] dst = sb.toString().split("/");
                        String[] dst1 = dst[dst.length - 1].split("\\|");
                        StringBuilder b2 = new StringBuilder();
                        // Every piece but the last gets a trailing '/', so n pieces yield n-1
                        // separators and no slash at the end.
                        for (int j = 0; j < dst1.length; j++) {
                            if (j < dst1.length - 1) {
                                b2.append(dst1[j]);
                                b2.append("/");
                            }
                            if (j == dst1.length - 1) {
                                b2.append(dst1[j]);
                                b2.append("");
                            }
                        }
                        // Each file is moved one at a time; an IOException on one item jumps to
                        // the catch, and later selected items are not moved.
                        MoveFile(sb.toString(), b2.toString());
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Reads getSelected here, while the grid branch reads getSelectedFromList; the two
                // adapters expose their selections differently.
                if (photoShowAdapter.getSelected().size() > 0) {
                    for (int i = 0; i < photoShowAdapter.getSelected().size(); i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(photoShowAdapter.getSelected().get(i));
                        String[] dst = sb.toString().split("/");
                        // Same name-to-path decoding as the grid branch above.
                        String[] dst1 = dst[dst.length - 1].split("\\|");
                        StringBuilder b2 = new StringBuilder();
                        for (int j = 0; j < dst1.length; j++) {
                            if (j < dst1.length - 1) {
                                b2.append(dst1[j]);
                                b2.append("/");
                            }
                            if (j == dst1.length - 1) {
                                b2.append(dst1[j]);
                                b2.append("");
                            }
                        }
                        MoveFile(sb.toString(), b2.toString());
                        photoShowAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            // Catching Exception keeps a failed move from closing the screen, so the IOException
            // in the signature never reaches onClick from here.
            Log.e("CommonViewActivity", "Restore failed", e);
            Toast.makeText(this, "Restore failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies sourcePath to locationPath through file channels and then deletes the source; the
     * destination is created or truncated, and its parent folder must already exist.
     */
    public void MoveFile(String sourcePath, String locationPath) throws IOException {

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel source = null;
        FileChannel destination = null;

        File afile = new File(sourcePath);
        File bfile = new File(locationPath);

        try {
            fileInputStream = new FileInputStream(afile);
            source = fileInputStream.getChannel();
            fileOutputStream = new FileOutputStream(bfile);
            destination = fileOutputStream.getChannel();
            // count is both the bytes copied so far and the write position. For a 10-byte file
            // that takes 6 then 4 bytes, count goes 6, 10 and the loop stops; an empty file gives
            // size 0 and the loop ends after one call.
            long count = 0;
            long size = source.size();
            while ((count += destination.transferFrom(source, count, size - count)) < size) ;
            // The source is deleted only after the copy loop ends, and the boolean result is not
            // checked, so a failed delete leaves both copies.
            afile.delete();
            Toast.makeText(this, "Restore Successfully", Toast.LENGTH_LONG).show();

        } finally {
            // Channels and streams are closed in the finally block, so they are released even when
            // the copy throws.
            if (source != null)
                source.close();
            if (destination != null)
                destination.close();
            if (fileInputStream != null)
                fileInputStream.close();
            if (fileOutputStream != null)
                fileOutputStream.close();
        }

    }

    /**
     * Hides the selected items: each file is copied into a named hidden folder through FileUtils,
     * chosen by a substring match on its path.
     */
    private void selectedItems() throws IOException {
        try {
            StringBuilder sb;
            // Uses the flag rather than a null check, so after a scan type the grid adapter is
            // never read here.
            if (!files) {
                if (adapter.getSelected().size() > 0) {
                    for (int i = 0; i < adapter.getSelected().size(); i++) {
                        sb = new StringBuilder();
                        sb.append(adapter.getSelected().get(i));
                        Log.e("Understand", "CommonViewActivity -> 235 " + sb.toString());
                        // Substring tests, not suffix tests, so "a.png.bak" also counts as an
                        // image.
                        if (sb.toString().contains(".jpg") || sb.toString().contains(".png")) {
                            // Images go through FileUtils.getBitmap, and grid items are not
                            // deleted afterwards, unlike the list branch below.
                            FileUtils.getBitmap(adapter.getSelected().get(i));
                            Log.e("Understand", "");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                        }
                        if (sb.toString().contains(".mp4")) {
                            Uri path = Uri.fromFile(new File(adapter.getSelected().get(i)));
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(path, "r");
                            FileInputStream in = descriptor.createInputStream();
                            fileUtils.createDirectoryAndSaveFiles(in, adapter.getSelected().get(i), ".myvideos");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                        }
                    }
                }

            } else {
                if (photoShowAdapter.getSelected().size() > 0) {
                    for (int i = 0; i < photoShowAdapter.getSelected().size(); i++) {
                        sb = new StringBuilder();
                        sb.append(photoShowAdapter.getSelected().get(i));
                        // One path can match more than one branch, for example "x.txt.apk", and is
                        // then copied into each matching folder before the single delete below.
                        if (sb.toString().contains(".pdf") || sb.toString().contains(".zip") || sb.toString().contains(".docx")) {
                            Uri path = Uri.fromFile(new File(photoShowAdapter.getSelected().get(i)));
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(path, "r");
                            FileInputStream in = descriptor.createInputStream();
                            fileUtils.createDirectoryAndSaveFiles(in, photoShowAdapter.getSelected().get(i), ".mydocuments");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();

                        }
                        if (sb.toString().contains(".txt")) {
                            // mkdirs returns false when the folder already exists, so exists() is
                            // the check that matters; the second mkdirs repeats the same path.
                            File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myNotes");
                            file.mkdirs();
                            if (!file.exists()) {
                                new File(Environment.getExternalStorageDirectory() + "/.applock", ".myNotes").mkdirs();
                            }
                            if (file.isDirectory())
                                Log.d("Directory", ".myNotes directory created");
                            Uri path = Uri.fromFile(new File(photoShowAdapter.getSelected().get(i)));
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(path, "r");
                            FileInputStream in = descriptor.createInputStream();
                            fileUtils.createDirectoryAndSaveFiles(in, photoShowAdapter.getSelected().get(i), ".myNotes");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                        }
                        if (sb.toString().contains(".apk")) {
                            Uri path = Uri.fromFile(new File(photoShowAdapter.getSelected().get(i)));
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(path, "r");
                            FileInputStream in = descriptor.createInputStream();
                            fileUtils.createDirectoryAndSaveFiles(in, photoShowAdapter.getSelected().get(i), ".myapks");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                        }
                        if (sb.toString().contains(".mp3")) {
                            Uri path = Uri.fromFile(new File(photoShowAdapter.getSelected().get(i)));
                            AssetFileDescriptor descriptor = getContentResolver().openAssetFileDescriptor(path, "r");
                            FileInputStream in = descriptor.createInputStream();
                            fileUtils.createDirectoryAndSaveFiles(in, photoShowAdapter.getSelected().get(i), ".myaudios");
                            Toast.makeText(this, "Saved Successfully", Toast.LENGTH_LONG).show();
                        }
                        // This runs only for items whose extension matched a branch above. The
                        // original is removed when it exists and the delete succeeds.
                        if (sb.toString().contains(".pdf") || sb.toString().contains(".zip") || sb.toString().contains(".docx") || sb.toString().contains(".txt") || sb.toString().contains(".apk") || sb.toString().contains(".mp3")) {
                            // Runs after all the copies for this item, so the original is removed
                            // only once each matching copy call returned without throwing.
                            File fdDelete = new File(sb.toString());
                            if (fdDelete.exists()) {
                                if (fdDelete.delete()) {
                                    Log.e("-->", "file Deleted :" + sb.toString());
                                    // Logs the result, then calls fileUtils.callBroadCast and
                                    // notifies the adapter after each successful delete.
                                    fileUtils.callBroadCast();
                                    photoShowAdapter.notifyDataSetChanged();
                                } else {
                                    Log.e("-->", "file not Deleted :" + sb.toString());
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure, including a null adapter or descriptor, stops the loop; items already
            // copied and deleted stay that way.
            Log.e("CommonViewActivity", "Save failed", e);
            Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Fills songslist from MediaStore with rows whose IS_MUSIC is not zero, sorted by title, then
     * builds and attaches the list adapter itself.
     */
    public void getAllAudiosFolder() {
        // Clearing first means a second call rebuilds the list instead of adding duplicates.
        songslist.clear();
        Cursor audioCursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media.IS_MUSIC + "!= 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        if (audioCursor != null) {
            if (audioCursor.getCount() > 0) {
                while (audioCursor.moveToNext()) {
                    PhotosFolder model = new PhotosFolder();
                    // Uses the DATA column, the absolute file path, so later save and restore
                    // steps can treat the item as a plain file.
                    String songData = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String[] dst = songData.split("/");
                    String songName = dst[dst.length - 1];
                    model.setPath(songData);
                    songslist.add(model);
                }
            }
            // Closed only on the non-null path; a null cursor leaves songslist empty and the
            // adapter still gets attached.
            audioCursor.close();
        }
        photoShowAdapter = new PhotoShowAdapter(this, songslist, this, type);
        rl_files.setLayoutManager(new LinearLayoutManager(this));
        rl_files.setAdapter(photoShowAdapter);
    }

    /**
     * Walks dir depth-first and returns every file ending in ".apk", merging each subfolder's
     * result into this level's list.
     */
    private ArrayList<PhotosFolder> getAllApks(File dir) {
        ArrayList<PhotosFolder> filesList = new ArrayList<>();
        File listFile[] = dir.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                PhotosFolder model = new PhotosFolder();
                if (file.isDirectory()) {
                    // Skips hidden folders, where saved items are kept, plus the top-level-named
                    // Android, Music and Pictures folders, by name at any depth.
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android") && !file.getName().equals("Music") && !file.getName().equals("Pictures")) {
                        filesList.addAll(getAllApks(file));
                    }
                } else {
                    // endsWith is case-sensitive, so "App.APK" is not listed.
                    if (file.getPath().endsWith(".apk")) {
                        model.setPath(file.getPath());
                        filesList.add(model);
                    }
                }
            }
        }
        return filesList;
    }

    /**
     * Same walk and folder filter as getAllApks, but matches ".pdf", ".zip" and ".docx" and adds
     * straight into arrayListFiles, so two calls list each file twice.
     */
    protected void getAllPdfFiles(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android") && !file.getName().equals("Music") && !file.getName().equals("Pictures")) {
                        getAllPdfFiles(file);
                    }
                } else {
                    PhotosFolder model = new PhotosFolder();
                    if (file.getPath().endsWith(".pdf") || file.getPath().endsWith(".zip") || file.getPath().endsWith(".docx")) {
                        model.setPath(file.getPath());
                        arrayListFiles.add(model);
                    }
                }
            }
        }
    }

    /**
     * Same walk again for ".txt", adding into arrayListNotes; a null listFiles result, from an
     * unreadable or missing folder, is just skipped.
     */
    protected void getAllTxtFiles(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    if (!file.getName().startsWith(".") && !file.getName().equals("Android") && !file.getName().equals("Music") && !file.getName().equals("Pictures")) {
                        getAllTxtFiles(file);
                    }
                } else {
                    PhotosFolder model = new PhotosFolder();
                    if (file.getPath().endsWith(".txt")) {
                        model.setPath(file.getPath());
                        arrayListNotes.add(model);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restore:
                try {
                    // revertItems and selectedItems catch their own exceptions, so these
                    // IOException handlers receive nothing from them.
                    revertItems();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_save:
                try {
                    selectedItems();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

}
