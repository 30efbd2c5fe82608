package com.calvetec.utils.fileexplorerutil.photoEditor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import com.calvetec.utils.fileexplorerutil.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Brush settings sheet: a colour row, opacity (0-100) and size (0-100).
 */
class PropertiesBSFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {
    interface Properties {
        fun onColorChanged(colorCode: Int)
        fun onOpacityChanged(opacity: Int)
        fun onBrushSizeChanged(brushSize: Int)
    }

    private var properties: Properties? = null

    fun setPropertiesChangeListener(properties: Properties) {
        this.properties = properties
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bottom_properties_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillColors(view.findViewById(R.id.llColors)) {
            properties?.onColorChanged(it)
            dismiss()
        }
        view.findViewById<SeekBar>(R.id.sbOpacity).setOnSeekBarChangeListener(this)
        view.findViewById<SeekBar>(R.id.sbSize).setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar.id == R.id.sbOpacity) properties?.onOpacityChanged(progress)
        else properties?.onBrushSizeChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    companion object {
        private val COLORS = intArrayOf(Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA)

        /** Adds one square per colour to row; a tap passes its colour to onPick. */
        internal fun fillColors(row: LinearLayout, onPick: (Int) -> Unit) {
            val size = row.resources.getDimensionPixelSize(R.dimen.fe_color_swatch)
            for (color in COLORS) {
                val swatch = View(row.context)
                swatch.setBackgroundColor(color)
                swatch.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 4 }
                swatch.setOnClickListener { onPick(color) }
                row.addView(swatch)
            }
        }
    }
}
