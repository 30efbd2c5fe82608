/*
 * Shows vault images in a grid of square cells, three per row, and passes taps to the hosting
 * fragment. The fragment must implement VaultImageClickCallback. The fragment pushes data in
 * through updateImageList, switches selection mode with updateSelectionState, and removes moved
 * files with removeSelectedItems. In selection mode a tap flips the item's own isSelected flag and
 * reports it. Otherwise a tap, like any long press, publishes the list to AppConstant.imagesList
 * and asks the fragment to open that position.
 */
package com.calvetec.applocker.ui.vault

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.applocker.R
import com.calvetec.utils.fileexplorerutil.AppConstant
import com.calvetec.utils.fileexplorerutil.entity.ImageFile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.shiftbookd.app.utils.ScreenDimensions
import kotlinx.android.synthetic.main.row_vault_image_grid.view.*

class VaultImageGridAdapter(private val mFragment: Fragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The cast runs at construction, so a fragment that does not implement the callback fails with
    // a ClassCastException here.
    private val mVaultImageClickCallback: VaultImageClickCallback = mFragment as VaultImageClickCallback

    // requireContext throws if the fragment is not attached, so the adapter must be built after
    // attachment.
    private val mContext: Context = mFragment.requireContext()

    private val imageList: ArrayList<ImageFile> = ArrayList()
    // Starts true, so until one of the update methods says otherwise, taps toggle selection and
    // the check marks show.
    private var isSelectionOn = true

    // Square cells, three per row
    private var viewWidth: Int = (ScreenDimensions(mFragment.requireActivity()).screenWidth / 3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.row_vault_image_grid, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bindImage(imageList[position])
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    // Clears and refills the same list object, so a list reference already stored in
    // AppConstant.imagesList sees the new contents too.
    fun updateImageList(list: List<ImageFile>, isSelectionOn: Boolean) {
        imageList.clear()
        imageList.addAll(list)
        this.isSelectionOn = isSelectionOn
        notifyDataSetChanged()
    }

    fun updateImageSelection(image: ImageFile, isSelected: Boolean) {
        // indexOf relies on ImageFile equality; an image not in the list gives -1 and nothing
        // changes.
        val index = imageList.indexOf(image)
        if (index >= 0) {
            imageList[index].isSelected = isSelected
            notifyItemChanged(index)
        }
    }

    fun updateSelectionState(state: Boolean) {
        this.isSelectionOn = state
        notifyDataSetChanged()
    }

    fun getSelectionState(): Boolean {
        return isSelectionOn
    }

    // Drops each given file (matched by path) from the grid after it has been moved.
    fun removeSelectedItems(list: List<ImageFile>) {
        // Each given file scans the whole grid list, so n files against m items costs about n × m
        // path comparisons.
        list.forEach { file -> imageList.removeAll { it.path == file.path } }
        notifyDataSetChanged()
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Each cell is a square with sides of screenWidth / 3; for example, a 1080-pixel-wide
            // screen gives 360 × 360 cells.
            itemView.rlRoot.layoutParams.width = viewWidth
            itemView.rlRoot.layoutParams.height = viewWidth
            itemView.setOnClickListener {
                // adapterPosition is negative while the item has no current position, so clicks
                // then are ignored.
                if (adapterPosition >= 0) {
                    if (isSelectionOn) {
                        imageList[adapterPosition].isSelected = !(imageList[adapterPosition].isSelected)
                        mVaultImageClickCallback.onSelectImage(
                            imageList[adapterPosition],
                            imageList[adapterPosition].isSelected
                        )
                        // Rebinds every cell so the toggled check icon is redrawn.
                        notifyDataSetChanged()
                    }else{
                        AppConstant.imagesList = imageList
                        mVaultImageClickCallback.onOpenImage(adapterPosition)
                    }
                }
            }
            itemView.setOnLongClickListener {
                AppConstant.imagesList = imageList
                mVaultImageClickCallback.onOpenImage(adapterPosition)
                true
            }
        }

        fun bindImage(imageFile: ImageFile) {
            itemView!!.ivCheckk.setImageResource(if (imageFile.isSelected)
                R.drawable.ic_vault_item_selected
            else
                R.drawable.ic_vault_item_unselected)
            // The check icon and shadow are hidden outside selection mode, so isSelected has no
            // visible effect then.
            itemView!!.ivCheckk.visibility = if (isSelectionOn) View.VISIBLE else View.GONE
            itemView.shadow.visibility = if (isSelectionOn) View.VISIBLE else View.GONE
            val requestOptions = RequestOptions()
            // Glide loads from the file path, centre-crops to fill the square cell and cross-fades
            // the thumbnail in.
            Glide.with(itemView.iv_thumbnail.context)
                .load(imageFile.path)
                .apply(requestOptions.centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(itemView.iv_thumbnail)
        }
    }

    interface VaultImageClickCallback {
        fun onOpenImage(position: Int)
        fun onSelectImage(imageFile: ImageFile, isSelected: Boolean)
    }
}
