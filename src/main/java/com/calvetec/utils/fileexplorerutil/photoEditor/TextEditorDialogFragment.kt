package com.calvetec.utils.fileexplorerutil.photoEditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.calvetec.utils.fileexplorerutil.R

/**
 * Text entry with a colour row; Done passes non-empty text and its colour to the listener.
 */
class TextEditorDialogFragment : DialogFragment() {
    interface TextEditor {
        fun onDone(inputText: String, colorCode: Int)
    }

    private var textEditor: TextEditor? = null
    private var colorCode = Color.WHITE

    fun setOnTextEditorListener(textEditor: TextEditor) {
        this.textEditor = textEditor
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.add_text_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = view.findViewById<EditText>(R.id.etText)
        input.setText(requireArguments().getString(EXTRA_INPUT_TEXT))
        colorCode = requireArguments().getInt(EXTRA_COLOR_CODE)
        input.setTextColor(colorCode)
        PropertiesBSFragment.fillColors(view.findViewById(R.id.llColors)) {
            colorCode = it
            input.setTextColor(it)
        }
        view.findViewById<TextView>(R.id.tvDone).setOnClickListener {
            dismiss()
            val text = input.text.toString()
            if (text.isNotEmpty()) textEditor?.onDone(text, colorCode)
        }
    }

    companion object {
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"

        @JvmStatic
        @JvmOverloads
        fun show(activity: AppCompatActivity, inputText: String = "", colorCode: Int = Color.WHITE): TextEditorDialogFragment {
            val fragment = TextEditorDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, inputText)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            fragment.show(activity.supportFragmentManager, TextEditorDialogFragment::class.java.simpleName)
            return fragment
        }
    }
}
