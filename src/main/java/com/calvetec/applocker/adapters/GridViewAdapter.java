/*
 * Fills a grid of cells for the single folder at index int_position in al_menu, and lets the user
 * toggle a tick on each cell. Cell i loads image i from that folder's string list through Glide,
 * with disk and memory caching off, or loads the folder's own path when the list is null. The tick
 * state is read from and written to al_menu.get(i). The two getters map the checked flags to
 * strings afterwards.
 */
package com.calvetec.applocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.model.PhotosFolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {
    ArrayList<PhotosFolder> al_menu=new ArrayList<>();
    Context context;
    /**
     * Index into al_menu of the folder whose images fill every cell; it is fixed at construction.
     */
    int int_position;
    public GridViewAdapter(Context context,ArrayList<PhotosFolder> al_menu,int int_position) {
        this.context=context;
        this.al_menu=al_menu;
        this.int_position=int_position;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemview_vault, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        // Every cell reads the same folder, and the position i only picks an image inside it.
        PhotosFolder obj_photofolder=al_menu.get(int_position);
        if (obj_photofolder.getStringArrayList()!=null)
        {
            // When the list is shorter than the cell count, no load is started, so a recycled cell
            // keeps whatever image it last showed.
            if (obj_photofolder.getStringArrayList().size()>i) {
                Glide.with(context)
                        .load(obj_photofolder.getStringArrayList().get(i))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(viewHolder.iv_image);

            }
        }
        else
        {
            Glide.with(context)
                    .load(obj_photofolder.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.iv_image);

        }
        // Checked state comes from al_menu at the cell position, so both the cell count and the
        // selection follow al_menu.
        viewHolder.bind(al_menu.get(i));

    }

    @Override
    public int getItemCount() {
        return al_menu != null ? al_menu.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox_circle;
        ImageView iv_image, imageView;
        TextView tv_foldersize,tv_foldern;
        public ViewHolder(View v) {
            super(v);
            iv_image=v.findViewById(R.id.iv_image);
            imageView=v.findViewById(R.id.tick_image);
        }
        void bind(final PhotosFolder photosFolder){
            if(!photosFolder.isChecked())
                imageView.setVisibility(View.GONE);
            else
                imageView.setVisibility(View.VISIBLE);
            // Each bind sets a new listener, so a tap flips the model currently bound to this
            // holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    photosFolder.setChecked(!photosFolder.isChecked());
                    if(!photosFolder.isChecked())
                        imageView.setVisibility(View.GONE);
                    else
                        imageView.setVisibility(View.VISIBLE);

                }
            });
        }

    }
    /**
     * Returns the i-th string of the chosen folder's list for each checked index i. For example,
     * if entries 0 and 2 are checked, the result holds strings 0 and 2. That list must be non-null
     * and longer than the highest checked index.
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> list= new ArrayList<>();
        for (int i = 0; i < al_menu.size(); i++) {
            if (al_menu.get(i).isChecked()) {
                list.add(al_menu.get(int_position).getStringArrayList().get(i));
            }
        }
        return list;
    }
    /**
     * Collects each checked entry's own path, in al_menu order.
     */
    public ArrayList<String> getSelectedFromList() {
        ArrayList<String> list= new ArrayList<>();
        for (int i = 0; i < al_menu.size(); i++) {
            if (al_menu.get(i).isChecked()) {
                list.add(al_menu.get(i).getPath());
            }
        }
        return list;
    }
}
