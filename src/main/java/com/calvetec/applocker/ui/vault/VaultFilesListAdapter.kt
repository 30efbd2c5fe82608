/*
 * Shows vault files as rows in a RecyclerView, each with a file name, a check icon and a thumbnail
 * picked by collection type. The adapter holds its own copy of the files and a selection-mode
 * flag. Callers fill it with updateList, drop entries with removeSelectedItems and switch modes
 * with updateSelectionState. A tap in selection mode flips the file's isSelected and reports it
 * through the callback; otherwise a tap, like any long press, asks the callback to open the file.
 * Every change redraws the whole list.
 */
package com.calvetec.applocker.ui.vault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.applocker.utils.VaultUtils
import com.calvetec.utils.fileexplorerutil.entity.NormalFile

class VaultFilesListAdapter(
    private val mCallback: VaultFilesClickCallback,
    private val collectionType: Int,
    private val isInVault: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * When true, taps toggle selection and every row shows its check icon and shadow overlay.
     */
    private var selectionState: Boolean = false
    /**
     * updateList copies the caller's items into this list, so later changes to the caller's list
     * do not reach the adapter.
     */
    private var filesList: ArrayList<NormalFile> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_vault_file, parent, false)
        return FileViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FileViewHolder).bindFile(filesList[position])
    }

    override fun getItemCount(): Int {
        return filesList.size
    }

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or is not yet laid
                // out, and indexing with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (selectionState) {
                    filesList[adapterPosition].isSelected = !filesList[adapterPosition].isSelected
                    mCallback.onSelectFile(
                        filesList[adapterPosition],
                        filesList[adapterPosition].isSelected
                    )
                    // Rebinds all rows so the tapped row's check icon matches its new isSelected
                    // value.
                    notifyDataSetChanged()
                } else {
                    mCallback.onOpenFile(
                        filesList[adapterPosition]
                    )
                }
            }
            itemView.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                mCallback.onOpenFile(
                    filesList[adapterPosition]
                )
                true
            }
        }

        fun bindFile(normalFile: NormalFile) {
            // Files already inside the vault and files outside it get their display name from the
            // path through different helpers.
            itemView.findViewById<TextView>(R.id.tvFilename).text = if (isInVault) {
                VaultUtils.getLocalFileName(normalFile.path)
            } else {
                VaultUtils.getExternalFileName(normalFile.path)
            }
            itemView.findViewById<ImageView>(R.id.ivCheckk).setImageResource(
                if (normalFile.isSelected) {
                    R.drawable.ic_vault_item_selected
                } else {
                    R.drawable.ic_vault_item_unselected
                }
            )
            itemView.findViewById<ImageView>(R.id.ivCheckk).visibility =
                if (selectionState) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.shadow).visibility = if (selectionState) View.VISIBLE else View.GONE
            // Only these three collection types set a thumbnail; for any other value the image
            // view is left as it is.
            if(collectionType == VaultUtils.VAULT_ITEM_APK){
                itemView.findViewById<ImageView>(R.id.ivThumbNail).setImageResource(R.drawable.ic_apk_new)
            } else if(collectionType == VaultUtils.VAULT_ITEM_DOCUMENT){
                itemView.findViewById<ImageView>(R.id.ivThumbNail).setImageResource(R.drawable.ic_files_new)
            }else if(collectionType == VaultUtils.VAULT_ITEM_NOTE){
                itemView.findViewById<ImageView>(R.id.ivThumbNail).setImageResource(R.drawable.ic_notes_new)
            }

        }

    }

    fun updateList(list: List<NormalFile>, isSelectionOn: Boolean) {
        this.filesList.clear()
        this.filesList.addAll(list)
        this.selectionState = isSelectionOn
        notifyDataSetChanged()
    }

    /**
     * Files are matched by path, and only the first match for each file is removed. Files not in
     * the list are skipped. For example, removing [b] from [a, b, c] leaves [a, c]. The break is
     * needed because the index range is fixed before the loop starts, and each removal shortens
     * the list.
     */
    fun removeSelectedItems(list: List<NormalFile>) {
        list.forEach { file ->
            for (index in 0..this.filesList.size - 1) {
                if (file.path == this.filesList[index].path) {
                    this.filesList.removeAt(index)
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateSelectionState(state: Boolean) {
        this.selectionState = state
        notifyDataSetChanged()
    }

    fun getSelectionState(): Boolean {
        return selectionState
    }

    /**
     * onSelectFile receives the file together with its isSelected value after the tap has flipped
     * it.
     */
    interface VaultFilesClickCallback {
        fun onOpenFile(
            normalFile: NormalFile
        )
        fun onSelectFile(normalFile: NormalFile, isSelected: Boolean)
    }
}
