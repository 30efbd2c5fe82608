package com.calvetec.utils.fileexplorerutil.photoEditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.utils.fileexplorerutil.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Emoji picker sheet; a tap passes the emoji to the listener and closes the sheet.
 */
class EmojiBSFragment : BottomSheetDialogFragment() {
    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
    }

    private var emojiListener: EmojiListener? = null

    fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emojis = EMOJI_CODE_POINTS.map { String(Character.toChars(it)) }
        val list = view.findViewById<RecyclerView>(R.id.rvEmoji)
        list.layoutManager = GridLayoutManager(requireContext(), 5)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_emoji, parent, false)
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = emojis[position]
                holder.itemView.setOnClickListener {
                    emojiListener?.onEmojiClick(emojis[position])
                    dismiss()
                }
            }

            override fun getItemCount() = emojis.size
        }
    }

    companion object {
        private val EMOJI_CODE_POINTS = intArrayOf(
            0x1F600, 0x1F602, 0x1F60D, 0x1F60E, 0x1F622, 0x1F621, 0x1F44D, 0x1F44F, 0x1F64F, 0x2764,
            0x1F525, 0x1F389, 0x1F31F, 0x1F308, 0x1F436, 0x1F431, 0x1F355, 0x1F382, 0x26BD, 0x1F680
        )
    }
}
