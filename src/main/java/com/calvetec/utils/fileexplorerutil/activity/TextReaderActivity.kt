/*
 * Shows the contents of a text file in a scrolling view under a custom toolbar. onCreate binds the
 * toolbar and reads the file whose path arrives in the "txtPath" extra. readFile writes its result
 * straight into the textFile view, and setToolbar then styles the toolbar. The shared
 * FileExplorerActivityCallBack instance, if one is set, is told when the screen is created and
 * when it is destroyed.
 */
package com.calvetec.utils.fileexplorerutil.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.calvetec.utils.fileexplorerutil.FileExplorerActivityCallBack
import com.calvetec.utils.fileexplorerutil.R
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

public class TextReaderActivity : AppCompatActivity() {
    private var myToolbar: Toolbar? = null
    /**
     * Title label inside the toolbar; setToolbar writes the screen name here rather than in the
     * action bar's own title.
     */
    private var textView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_reader)

        myToolbar = findViewById(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        textView = myToolbar?.findViewById(R.id.tv_toolbar_name)

        readFile(File(intent.getStringExtra("txtPath")))
        setToolbar(textView, "Text Reader")

        FileExplorerActivityCallBack.callbackInstance?.doForCreate(this)
    }

    /**
     * Reads the whole file line by line into one string and puts '\n' after every line, so a file
     * holding "a\r\nb" shows as "a\nb\n". FileReader decodes with the platform default charset.
     * Any error is only logged: the text read up to that point, which may be empty, is still
     * shown.
     */
    private fun readFile(file: File) {
        val text = StringBuilder()

        try {
            val br = BufferedReader(FileReader(file))
            try {
                var line: String?

                while (br.readLine().also { line = it } != null) {
                    text.append(line)
                    text.append('\n')
                }
            } finally {
                // Closing in finally releases the file handle even when readLine throws partway
                // through the file.
                br.close()
            }
        } catch (e: Exception) {
            Log.e("main", " error is $e")
        }
        Log.e("main", " read text is $text")

        findViewById<AppCompatTextView>(R.id.textFile).setText(text.toString())

    }

    /**
     * textView must be non-null whenever an action bar exists, since it is dereferenced with !!. A
     * title of "0" is replaced by the storage string.
     */
    private fun setToolbar(textView: TextView?, title: String): ActionBar? {
        val actionBar : ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(
                ColorDrawable(resources.getColor(R.color.picker_primary_color))
            ) // Change the background color
            actionBar.setHomeAsUpIndicator(R.drawable.picker_ic_arrow_back) // new icon
            // The built-in title is blanked so only the toolbar's own label shows a name.
            actionBar.setTitle("")
            if (title == "0") textView!!.setText(getString(R.string.storage)) else textView!!.setText(
                title
            )
            textView.setTextColor(resources.getColor(R.color.tb_text_color))

        }
        return supportActionBar
    }


    /* Handle action bar item clicks here. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //action bar button click event
        if (item.itemId == android.R.id.home) {
            // The home arrow acts like the back key; the event still goes on to the superclass.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with doForCreate in onCreate.
        FileExplorerActivityCallBack.callbackInstance?.doForFinish(this)
    }
}
