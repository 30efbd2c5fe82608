/*
 * Counts the files in six hidden folders under a ".applock" directory in external storage, shows
 * each count on a card, and opens a viewer with that category's entries when its card is tapped.
 * Each load method rebuilds its list of PhotosFolder paths from the folder listing and returns the
 * size; onCreate and onResume call all six, so counts and lists refresh whenever the screen comes
 * back. The floating button opens a bottom dialog whose six rows launch screens for adding items.
 * The activity is the click listener for both the cards and the dialog rows, and onClick
 * dispatches on view id, dismissing the shared dialog field after a row starts its screen.
 */
package com.calvetec.applocker.activities.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.model.PhotosFolder;
import com.calvetec.applocker.utils.FileUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*This is Vault Activity which shows hidden photos,videos,files,apks,audios,notes*/
public class VaultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each category keeps a pair: the String array holds bare names from File.list, and the list
     * holds full paths built from them; each load call replaces the list, and onClick passes it
     * on.
     */
    ArrayList<PhotosFolder> arrayListPhotos;
    String[] fileNames;
    ArrayList<PhotosFolder> arraylistVideos;
    String[] fileVideos;
    ArrayList<PhotosFolder> arraylistFiles;
    String[] fileDocs;
    ArrayList<PhotosFolder> arraylistAudios;
    String[] fileAudios;
    ArrayList<PhotosFolder> arraylistApks;
    String[] fileApks;
    ArrayList<PhotosFolder> arraylistNotes;
    String[] fileNotes;

    TextView txt_photoscount, txt_videocount, txt_audiocount, txt_filescount, txt_apkcount, txt_notescount;
    Toolbar toolbar;
    /**
     * Set only by showDialog; the dialog-row cases in onClick dismiss it, which works because
     * those rows exist only inside the dialog that showDialog builds.
     */
    Dialog dialog;
    FloatingActionButton floatingActionButton;
    FileUtils fileUtils;
    CardView cardview_photos, cardview_videos, cardview_files, cardview_audios, cardview_apks, cardview_notes;
    private List<String> selectedVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        Log.d("onCreate", "on Create Called");
        fileUtils = new FileUtils(VaultActivity.this);
        toolbar = findViewById(R.id.toolbar);
        floatingActionButton = findViewById(R.id.add_fab);
        txt_photoscount = findViewById(R.id.txt_photoscount);
        txt_apkcount = findViewById(R.id.txt_apkcount);
        txt_audiocount = findViewById(R.id.txt_audiocount);
        txt_filescount = findViewById(R.id.txt_filescount);
        txt_videocount = findViewById(R.id.txt_videocount);
        txt_notescount = findViewById(R.id.txt_notescount);
        cardview_apks = findViewById(R.id.cardview_apks);
        cardview_audios = findViewById(R.id.cardview_audios);
        cardview_files = findViewById(R.id.cardview_files);
        cardview_notes = findViewById(R.id.cardview_notes);
        cardview_photos = findViewById(R.id.cardview_photos);
        cardview_videos = findViewById(R.id.cardview_videos);
        cardview_apks.setOnClickListener(this);
        cardview_audios.setOnClickListener(this);
        cardview_files.setOnClickListener(this);
        cardview_notes.setOnClickListener(this);
        cardview_photos.setOnClickListener(this);
        cardview_videos.setOnClickListener(this);
        toolbar.setTitle("Vault");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        floatingActionButton.setOnClickListener(this);
        // Loading here also fills every list, so a card tapped right away has entries to pass on.
        txt_photoscount.setText(String.valueOf(loadPhotos()));
        txt_videocount.setText(String.valueOf(loadVideos()));
        txt_filescount.setText(String.valueOf(loadFiles()));
        txt_audiocount.setText(String.valueOf(loadAudios()));
        txt_apkcount.setText(String.valueOf(loadApks()));
        txt_notescount.setText(String.valueOf(loadNotes()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the activity returns to the foreground, such as after a viewer
        // or the add screen closes, so counts and lists reflect files added or removed in the
        // meantime.
        txt_photoscount.setText(String.valueOf(loadPhotos()));
        txt_videocount.setText(String.valueOf(loadVideos()));
        txt_filescount.setText(String.valueOf(loadFiles()));
        txt_audiocount.setText(String.valueOf(loadAudios()));
        txt_apkcount.setText(String.valueOf(loadApks()));
        txt_notescount.setText(String.valueOf(loadNotes()));
        Log.d("onResume", "on Resume Called");

    }

    /*load notes method which returns note count*/
    private int loadNotes() {
        // A new list on each call keeps repeated loads from piling up duplicate paths.
        arraylistNotes = new ArrayList<>();
        // Folder is the storage root plus "/.applock" with child ".myNotes"; for a root of
        // /storage/emulated/0 this gives /storage/emulated/0/.applock/.myNotes.
        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myNotes");
        // Cleared first so that a folder removed since the last call yields a count of 0 instead
        // of the earlier names.
        fileNotes = null;
        if (file.exists()) {
            // File.list returns null when the path is not a directory or cannot be read, which the
            // following null check absorbs.
            fileNotes = file.list();
        }
        if (fileNotes != null) {
            for (String str : fileNotes) {
                PhotosFolder photosFolder = new PhotosFolder();
                // Full path is the folder path, a slash and the entry name, e.g.
                // ".../.myNotes/note1" for an entry named note1.
                photosFolder.setPath(file.getPath() + "/" + str);
                arraylistNotes.add(photosFolder);
            }
        }

        // File.list does not filter, so subfolders inside the notes folder count as notes too.
        return arraylistNotes.size();
    }

    /*load apks method which returns apk count*/
    private int loadApks() {
        // Same steps as the notes loader over the ".myApks" folder; the returned size becomes the
        // apk card's count.
        arraylistApks = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myApks");
        if (file.exists()) {
            fileApks = file.list();
        }
        if (fileApks != null) {
            for (String str : fileApks) {
                PhotosFolder photosFolder = new PhotosFolder();
                photosFolder.setPath(file.getPath() + "/" + str);
                arraylistApks.add(photosFolder);
            }
        }

        return arraylistApks.size();
    }

    /*load audio method which returns audio count*/
    private int loadAudios() {
        arraylistAudios = new ArrayList<>();
        // Audio entries come from the ".myaudios" folder, spelled in lower case as shown.
        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myaudios");
        if (file.exists()) {
            fileAudios = file.list();
        }
        if (fileAudios != null) {
            for (String str : fileAudios) {
                PhotosFolder photosFolder = new PhotosFolder();
                photosFolder.setPath(file.getPath() + "/" + str);
                arraylistAudios.add(photosFolder);
            }
        }

        return arraylistAudios.size();
    }

    /*load files method which returns file count*/
    private int loadFiles() {
        arraylistFiles = new ArrayList<>();
        // Documents for the files card come from the ".mydocuments" folder.
        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".mydocuments");
        if (file.exists()) {
            fileDocs = file.list();
        }
        if (fileDocs != null) {
            for (String str : fileDocs) {
                PhotosFolder photosFolder = new PhotosFolder();
                photosFolder.setPath(file.getPath() + "/" + str);
                arraylistFiles.add(photosFolder);
            }
        }

        return arraylistFiles.size();
    }

    /*load videos method which returns video count*/
    private int loadVideos() {
        arraylistVideos = new ArrayList<>();
        // Video entries come from the ".myvideos" folder; this list is what the video card passes
        // to the viewer.
        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myvideos");
        if (file.exists()) {
            fileVideos = file.list();
        }
        if (fileVideos != null) {
            for (String str : fileVideos) {
                PhotosFolder photosFolder = new PhotosFolder();
                photosFolder.setPath(file.getPath() + "/" + str);
                arraylistVideos.add(photosFolder);
            }
        }

        return arraylistVideos.size();
    }

    /*load photos method which returns photo count*/
    private int loadPhotos() {
        arrayListPhotos = new ArrayList<>();

        File file = new File(Environment.getExternalStorageDirectory() + "/.applock", ".myphotos");
        // Cleared before the existence check, as in the notes loader, so a missing folder gives 0.
        fileNames = null;
        if (file.exists()) {
            fileNames = file.list();
        }
        if (fileNames != null) {
            for (String str : fileNames) {
                PhotosFolder photosFolder = new PhotosFolder();
                photosFolder.setPath(file.getPath() + "/" + str);
                arrayListPhotos.add(photosFolder);
            }
        }

        return arrayListPhotos.size();
    }

    @Override
    public void onClick(View v) {
        // Ids of the six cards and of the six dialog rows all land here, since showDialog and
        // onCreate both register this activity as listener.
        switch (v.getId()) {
            case R.id.add_fab:
                showDialog();
                break;

            // Card cases send the loaded list to the viewer; photos and videos use the extra key
            // "List", while audios, files, apks and notes use "ListRecycle", and the viewer can
            // only find each list under the key used here.
            case R.id.cardview_photos:
                Intent intent1 = new Intent(VaultActivity.this, CommonViewActivity.class);
                // An ArrayList goes through the Serializable overload of putExtra, so every
                // PhotosFolder in it must be serializable for the launch to succeed.
                intent1.putExtra("List", arrayListPhotos);
                intent1.putExtra("disablerestorebutton", "Disable");
                startActivity(intent1);
                break;

            case R.id.cardview_videos:
                Intent intent2 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent2.putExtra("List", arraylistVideos);
                intent2.putExtra("disablerestorebutton", "Disable");
                startActivity(intent2);
                break;

            case R.id.cardview_audios:
                Intent intent3 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent3.putExtra("ListRecycle", arraylistAudios);
                intent3.putExtra("disablerestorebutton", "Disable");
                startActivity(intent3);
                break;

            case R.id.cardview_files:
                Intent intent4 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent4.putExtra("ListRecycle", arraylistFiles);
                intent4.putExtra("disablerestorebutton", "Disable");
                startActivity(intent4);
                break;

            case R.id.cardview_apks:
                Intent intent5 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent5.putExtra("ListRecycle", arraylistApks);
                intent5.putExtra("disablerestorebutton", "Disable");
                startActivity(intent5);
                break;

            case R.id.cardview_notes:
                Intent intent6 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent6.putExtra("ListRecycle", arraylistNotes);
                intent6.putExtra("disablerestorebutton", "Disable");
                startActivity(intent6);
                break;

            // Photo and video rows open CommonVaultActivity with "value" naming the source, while
            // the audio, file, apk and note rows below open CommonViewActivity with "enablesave"
            // and no list.
            case R.id.ll_photos:
                Intent intent11 = new Intent(VaultActivity.this, CommonVaultActivity.class);
                intent11.putExtra("value", "Gallery");
                intent11.putExtra("disablerestorebutton", "Disable");
                startActivity(intent11);
                // Dismissed after starting the screen so the sheet is gone when the user returns
                // here.
                dialog.dismiss();
                break;

            case R.id.ll_videos:
                Intent intent12 = new Intent(VaultActivity.this, CommonVaultActivity.class);
                intent12.putExtra("value", "Videos");
                intent12.putExtra("disablerestorebutton", "Disable");
                startActivity(intent12);
                dialog.dismiss();
                break;

            case R.id.ll_audio:
                Intent intent13 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent13.putExtra("value", "Audios");
                intent13.putExtra("enablesave", "SaveBtn");
                startActivity(intent13);
                dialog.dismiss();
                break;

            case R.id.ll_file:
                Intent intent14 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent14.putExtra("value", "Files");
                intent14.putExtra("enablesave", "SaveBtn");
                startActivity(intent14);
                dialog.dismiss();
                break;

            case R.id.ll_apk:
                Intent intent15 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent15.putExtra("value", "Apks");
                intent15.putExtra("enablesave", "SaveBtn");
                startActivity(intent15);
                dialog.dismiss();
                break;

            case R.id.ll_notes:
                Intent intent16 = new Intent(VaultActivity.this, CommonViewActivity.class);
                intent16.putExtra("value", "Notes");
                intent16.putExtra("enablesave", "SaveBtn");
                startActivity(intent16);
                dialog.dismiss();
                break;
        }
    }

    /*Show category for hiding items in vault*/
    private void showDialog() {
        // A new Dialog is built on every button press, and the field then points to the newest
        // one.
        dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // Transparent window background lets the inflated layout supply the visible background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width, content height, bottom gravity and dimming behind together make the dialog
        // sit at the foot of the screen like a sheet; the gravity only takes effect once
        // setAttributes applies wlp.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.BOTTOM;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wlp);
        // The parent supplies layout parameters for inflation, but attachToRoot is false because
        // setContentView attaches the view to the dialog afterwards.
        View view = getLayoutInflater().inflate(R.layout.dialog_vault, findViewById(R.id.relativeLayout_vault), false);
        LinearLayout llPhotos = view.findViewById(R.id.ll_photos);
        LinearLayout llVideos = view.findViewById(R.id.ll_videos);
        LinearLayout llAudio = view.findViewById(R.id.ll_audio);
        LinearLayout llFile = view.findViewById(R.id.ll_file);
        LinearLayout llApk = view.findViewById(R.id.ll_apk);
        LinearLayout llNotes = view.findViewById(R.id.ll_notes);

        // Rows share this activity as listener, so their taps reach the ll_ cases in onClick.
        llAudio.setOnClickListener(this);
        llVideos.setOnClickListener(this);
        llPhotos.setOnClickListener(this);
        llFile.setOnClickListener(this);
        llApk.setOnClickListener(this);
        llNotes.setOnClickListener(this);

        dialog.setContentView(view);
        dialog.show();

    }
}
