/*
 * Loads the image whose path arrives in the "imagePath" extra into a PhotoEditor view and lets the
 * user draw, add text and emoji, undo and redo, then save a JPEG into the public Downloads
 * directory and share it. The activity itself receives the callbacks from the editor (view added,
 * removed, text tapped) and from the brush properties and emoji sheets, and routes each one into
 * the single PhotoEditor instance. Saving first copies the source file to a timestamped path, then
 * one second later asks PhotoEditor to write the edited image over that copy. The isSaved flag
 * links Save to Back: once it is set, leaving reports RESULT_OK to the caller.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import com.calvetec.utils.fileexplorerutil.photoEditor.EmojiBSFragment
import com.calvetec.utils.fileexplorerutil.photoEditor.PropertiesBSFragment
import com.calvetec.utils.fileexplorerutil.photoEditor.TextEditorDialogFragment
import com.google.android.material.snackbar.Snackbar

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.ViewType

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class ImageEditActivity : AppCompatActivity(), OnPhotoEditorListener,
    PropertiesBSFragment.Properties, EmojiBSFragment.EmojiListener {

    private var tvSave: AppCompatTextView? = null
    private var mPhotoEditorView: PhotoEditorView? = null
    private var mPropertiesBSFragment: PropertiesBSFragment? = null
    private var mEmojiBSFragment: EmojiBSFragment? = null
    private var mPhotoEditor: PhotoEditor? = null
    /**
     * Prefix of the saved file name; it starts with a slash because it is appended straight to the
     * Downloads directory path.
     */
    private var name = "/IMG_"
    /**
     * Set as soon as Save is tapped, before writing finishes, and cleared again when nothing can
     * be written. Back uses it to decide whether to report RESULT_OK.
     */
    private var isSaved = false
    /**
     * Source path from the "imagePath" extra, or empty when the extra is absent; it is both the
     * image shown and the file that Save copies.
     */
    private var path = ""
    private var imgCrop: AppCompatImageView? = null
    private var imgSend: AppCompatImageView? = null
    private var imgUndo: AppCompatImageView? = null
    private var imgRedo: AppCompatImageView? = null
    private var imgText: AppCompatImageView? = null
    private var imgEdit: AppCompatImageView? = null
    private var imgEmoji: AppCompatImageView? = null
    private var llUndoRedo: LinearLayout? = null
    private var imgBack: AppCompatImageView? = null
    /**
     * Made visible and given its click handler only inside a successful save, so sharing always
     * targets a file that has been written.
     */
    internal var ivShare: AppCompatImageView? = null
    internal var llEdit: LinearLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_edit)
        imgBack = findViewById(R.id.ivBack)
        imgUndo = findViewById(R.id.ivUndo)
        imgRedo = findViewById(R.id.ivRedo)
        imgText = findViewById(R.id.ivText)
        imgEdit = findViewById(R.id.ivEdit)
        imgEmoji = findViewById(R.id.ivEmoji)
        ivShare = findViewById(R.id.ivShare)
        llUndoRedo = findViewById(R.id.llUndoRedo)
        llEdit = findViewById(R.id.llEdit)
        tvSave = findViewById(R.id.tvSave)
        mPhotoEditorView = findViewById(R.id.photoEditorView)
        path = intent.getStringExtra("imagePath") ?: ""

        mPhotoEditorView?.source?.setImageURI(Uri.parse(path))

        mPropertiesBSFragment = PropertiesBSFragment()
        mEmojiBSFragment = EmojiBSFragment().also {
            it.setEmojiListener(this)
        }
        mPropertiesBSFragment?.setPropertiesChangeListener(this)
        // The !! holds because findViewById has just run, but it throws if the layout has no
        // photoEditorView; pinch scaling lets added text be resized with two fingers.
        mPhotoEditor =
            PhotoEditor.Builder(this, mPhotoEditorView!!).setPinchTextScalable(true)
                .build()
        mPhotoEditor?.setOnPhotoEditorListener(this)

        imgUndo?.setOnClickListener {
            mPhotoEditor?.undo()
        }

        imgRedo?.setOnClickListener {
            mPhotoEditor?.redo()
        }

        imgEmoji?.setOnClickListener {
            mEmojiBSFragment?.show(supportFragmentManager, mEmojiBSFragment?.tag)
        }
        imgBack?.setOnClickListener {
            onBackPressed()
        }
        // Brush mode is switched on before the sheet opens, so the colour, opacity and size picked
        // there apply to the next strokes drawn.
        imgEdit?.setOnClickListener {
            mPhotoEditor?.setBrushDrawingMode(true)
            mPropertiesBSFragment?.show(supportFragmentManager, mPropertiesBSFragment?.tag)
        }
        // Each tap opens a new dialog whose onDone adds a new text view; tapping existing text
        // goes through onEditTextChangeListener instead.
        imgText?.setOnClickListener {
            val textEditorDialogFragment =
                TextEditorDialogFragment.show(this)
            textEditorDialogFragment
                .setOnTextEditorListener(object : TextEditorDialogFragment.TextEditor {
                    override fun onDone(inputText: String, colorCode: Int) {
                        mPhotoEditor?.addText(inputText, colorCode)
                    }
                })
        }

        tvSave?.setOnClickListener {
            isSaved = true
            // Edit and undo/redo controls are hidden so the image cannot be changed once saving
            // starts. Save hides itself, so it cannot be tapped again while a save is pending.
            llEdit?.visibility = View.GONE
            llUndoRedo?.visibility = View.GONE
            tvSave?.visibility = View.GONE
            //copy image from old path to new path, which the edited image then overwrites
            val savePath =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}${name}-${System.currentTimeMillis()}.jpg"
            // Runs synchronously on the main thread before the delayed block; copyFile only logs
            // its errors, so the delayed save goes ahead either way.
            copyFile(path, savePath)
            Handler(Looper.getMainLooper()).postDelayed({
                val file = File(savePath)
                // When permission is not yet granted, requestPermission starts the system prompt
                // and returns false, so this save is dropped and the controls come back; the user
                // must tap Save again.
                if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    try {
                        val saveSettings =
                            SaveSettings.Builder()
                                .setClearViewsEnabled(true)
                                .setTransparencyEnabled(true)
                                .build()
                        mPhotoEditor?.saveAsFile(
                            file.absolutePath, saveSettings,
                            object : PhotoEditor.OnSaveListener {

                                // imagePath is the file just written (file.absolutePath); it is
                                // decoded into a Bitmap and compressed back into the same file as
                                // JPEG at quality 100.
                                override fun onSuccess(imagePath: String) {
                                    val bit = BitmapFactory.decodeFile(file.absolutePath)
                                    val `in` = contentResolver.openInputStream(
                                        FileProvider.getUriForFile(
                                            this@ImageEditActivity, applicationContext.packageName + ".fileprovider",
                                            File(imagePath)
                                        )
                                    )
                                    val out =
                                        FileOutputStream(File(imagePath))
                                    bit.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        100,
                                        out
                                    )
                                    val buffer = ByteArray(1024)
                                    var read: Int = `in`!!.read(buffer)
                                    while (read > -1) {
                                        read = `in`.read(buffer)
                                        out.write(buffer, 0, 0)
                                    }
                                    `in`.close()
                                    out.close()
                                    // Shows the saved file in place of the original source image.
                                    mPhotoEditorView?.source?.setImageURI(Uri.parse(imagePath))
                                    llEdit?.let {
                                        val snackbar = Snackbar
                                            .make(it, "Image Saved to Downloads", Snackbar.LENGTH_SHORT)
                                        snackbar.show()
                                    }
                                    ivShare?.setOnClickListener {
                                        share(
                                            this@ImageEditActivity,

                                            imagePath
                                        )
                                    }
                                    ivShare?.visibility = View.VISIBLE
                                }

                                // Restoring the controls also clears isSaved, so Back stops
                                // reporting RESULT_OK and the user can try Save again.
                                override fun onFailure(exception: Exception) {
                                    exception.printStackTrace()
                                    showSaveControls()
                                    llEdit?.let {
                                        Snackbar
                                            .make(it, "Image could not be saved", Snackbar.LENGTH_SHORT)
                                            .show()
                                    }
                                }
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showSaveControls()
                }
            }, 1000)
        }
        // When a shared callback is registered it is told about this activity's creation;
        // onDestroy sends the matching doForFinish.
        if (FileExplorerActivityCallBack.callbackInstance != null)
            FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)
    }

    /**
     * PhotoEditor calls this when an existing text view is tapped; the dialog opens filled with
     * that text and colour, and onDone rewrites the same rootView instead of adding a new one.
     */
    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        val textEditorDialogFragment =
            TextEditorDialogFragment.show(this, text, colorCode)
        textEditorDialogFragment.setOnTextEditorListener(object :
            TextEditorDialogFragment.TextEditor {
            override fun onDone(inputText: String, colorCode: Int) {
                mPhotoEditor?.editText(rootView, inputText, colorCode)
            }
        })
    }

    /**
     * numberOfAddedViews is the count after the addition; any positive count reveals the undo/redo
     * row and makes undo fully opaque, while zero dims undo to half alpha.
     */
    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        if (numberOfAddedViews > 0) {
            llUndoRedo?.visibility = View.VISIBLE
            imgUndo?.alpha = 1f
        } else {
            imgUndo?.alpha = .5f
        }
    }

    /**
     * After a removal there is something to redo, so redo turns opaque; undo dims only when no
     * added views remain, e.g. a count of 1 undone to 0.
     */
    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        imgRedo?.alpha = 1f
        if (numberOfAddedViews == 0) {
            imgUndo?.alpha = .5f
        }
    }

    override fun onStartViewChangeListener(viewType: ViewType) {}
    override fun onStopViewChangeListener(viewType: ViewType) {}
    override fun onTouchSourceImage(event: MotionEvent) {}
    override fun onColorChanged(colorCode: Int) {
        mPhotoEditor?.brushColor = colorCode
    }

    override fun onOpacityChanged(opacity: Int) {
        mPhotoEditor?.setOpacity(opacity)
    }

    override fun onBrushSizeChanged(brushSize: Int) {
        // The sheet reports size as an Int, while PhotoEditor stores brush size as a Float.
        mPhotoEditor?.brushSize = brushSize.toFloat()
    }

    override fun onEmojiClick(emojiUnicode: String) {
        mPhotoEditor?.addEmoji(emojiUnicode)
    }

    /**
     * Undoes the hiding done by Save and clears isSaved; called when permission is missing and
     * when PhotoEditor reports a failed save.
     */
    private fun showSaveControls() {
        isSaved = false
        llEdit?.visibility = View.VISIBLE
        llUndoRedo?.visibility = View.VISIBLE
        tvSave?.visibility = View.VISIBLE
    }

    /**
     * Returns only the grant state at the moment of the call; when permission is missing it
     * launches the request with code READ_WRITE_STORAGE but does not wait for the answer, so the
     * caller sees false.
     */
    fun requestPermission(permission: String): Boolean {
        val isGranted =
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), READ_WRITE_STORAGE)
        }
        return isGranted
    }

    internal fun share(context: Context, mediaUrl: String) {
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".fileprovider",
                    File(mediaUrl)
                )
            )
            if (mediaUrl.contains(".mp4")) {
                shareIntent.type = "video/*"
            } else {
                shareIntent.type = "image/jpeg"
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Byte copy in 1024-byte chunks. Every error, a missing source included, is logged and
     * swallowed, so the caller cannot tell whether the copy happened; the finally block closes
     * both streams on every path, and runCatching absorbs errors from streams that are already
     * closed or were never opened.
     */
    private fun copyFile(inputPath: String, outputPath: String) {
        var `in`: InputStream? = null
        var out: OutputStream? = null
        try {
            `in` = FileInputStream(inputPath)
            out = FileOutputStream(outputPath)
            val buffer = ByteArray(1024)
            while (true) {
                // Only the count each read returns is written, so a short last chunk is not
                // padded: a 2500-byte file reads 1024, 1024 and 452 bytes, and then -1 ends the
                // loop.
                val read: Int = `in`.read(buffer)
                if (read == -1) {
                    break
                }
                out.write(buffer, 0, read)
            }
            `in`.close()
            // write the output file
            out.flush()
            out.close()
        } catch (fnfe1: FileNotFoundException) {
            fnfe1.message?.let { Log.e("tag", it) }
        } catch (e: Exception) {
            e.message?.let { Log.e("tag", it) }
        } finally {
            runCatching { `in`?.close() }
            runCatching { out?.close() }
        }
    }

    companion object {
        /**
         * The request code that requestPermission passes.
         */
        const val READ_WRITE_STORAGE = 52
    }

    /**
     * After a Save tap the caller receives RESULT_OK; otherwise the activity closes without
     * setting a result.
     */
    override fun onBackPressed() {
        if (isSaved) {
            setResult(RESULT_OK)
            finish()
        } else {

            finish()
            super.onBackPressed()
        }
    }

    /**
     * Notifies the shared callback, if one is registered, mirroring doForCreate in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (FileExplorerActivityCallBack.callbackInstance != null)
            FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
    }
}
