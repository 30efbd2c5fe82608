package com.calvetec.applocker.ui.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.utils.fileexplorerutil.entity.AudioFile

/**
 * Audio rows of VaultAudioListFragment (row_vault_file). While selectionState is on a tap toggles
 * the file's selection; otherwise, and on a long press, it opens the file.
 */
class VaultAudioListAdapter(
    private val mCallback: VaultAudioClickCallback,
    private val isInVault: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectionState: Boolean = false
    private val audioList: ArrayList<AudioFile> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AudioViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_vault_file, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AudioViewHolder).bindAudio(audioList[position])
    }

    override fun getItemCount(): Int = audioList.size

    fun updateList(list: List<AudioFile>, isSelectionOn: Boolean) {
        audioList.clear()
        audioList.addAll(list)
        selectionState = isSelectionOn
        notifyDataSetChanged()
    }

    // Drops each given file (matched by path) after it has been moved.
    fun removeSelectedItems(list: List<AudioFile>) {
        list.forEach { file -> audioList.removeAll { it.path == file.path } }
        notifyDataSetChanged()
    }

    fun updateSelectionState(state: Boolean) {
        selectionState = state
        notifyDataSetChanged()
    }

    inner class AudioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                if (adapterPosition < 0) return@setOnClickListener
                val audio = audioList[adapterPosition]
                if (selectionState) {
                    audio.isSelected = !audio.isSelected
                    mCallback.onSelectAudio(audio, audio.isSelected)
                    notifyDataSetChanged()
                } else {
                    mCallback.onOpenAudio(audio)
                }
            }
            itemView.setOnLongClickListener {
                if (adapterPosition >= 0) mCallback.onOpenAudio(audioList[adapterPosition])
                true
            }
        }

        fun bindAudio(audioFile: AudioFile) {
            itemView.findViewById<TextView>(R.id.tvFilename).text =
                if (isInVault) VaultUtils.getLocalFileName(audioFile.path)
                else VaultUtils.getExternalFileName(audioFile.path)
            itemView.findViewById<ImageView>(R.id.ivCheckk).setImageResource(
                if (audioFile.isSelected) R.drawable.ic_vault_item_selected else R.drawable.ic_vault_item_unselected
            )
            itemView.findViewById<ImageView>(R.id.ivCheckk).visibility = if (selectionState) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.shadow).visibility = if (selectionState) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.ivThumbNail).setImageResource(R.drawable.ic_audio_new)
        }
    }

    interface VaultAudioClickCallback {
        fun onOpenAudio(audioFile: AudioFile)
        fun onSelectAudio(audioFile: AudioFile, isSelected: Boolean)
    }
}
