/*
 * Shows a vault folder's items with a file name, a Glide-loaded preview or an APK icon, and a tick
 * mark for selection. The type string chosen by the caller decides how the name is cut from each
 * path and whether a preview is loaded. Each bind replaces the holder's own click handler with one
 * that toggles the item's PhotosFolder checked flag. getSelected then returns the paths of all
 * checked items.
 */
package com.calvetec.applocker.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.model.PhotosFolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class PhotoShowAdapter extends RecyclerView.Adapter<PhotoShowAdapter.ViewHolder> {

    ArrayList<PhotosFolder> al_menu = new ArrayList<>();
    Context context;
    private onItemClickListener onItemClickListener;
    String type;

    public PhotoShowAdapter(Context context,ArrayList<PhotosFolder> al_menu, onItemClickListener onItemClickListener, String type)
    {
        this.context=context;
        this.al_menu=al_menu;
        this.onItemClickListener = onItemClickListener;
        this.type = type;

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.itemview,null);
        return new ViewHolder(view, onItemClickListener);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        PhotosFolder obj_photofolder=al_menu.get(i);
        String[] my=null;
        String name;
        // For these types the name is the last segment after '/'; for example, "/a/b/note.txt"
        // gives "note.txt".
        if (type.equals("Notes") || type.equals("Files") || type.equals("Apks") || type.equals("Audios")){

        my=obj_photofolder.getPath().split("/");
        name=my[my.length-1];
        viewHolder.txt_photo.setText(name);
        }
        else {
        // Other types split on a literal '|', escaped because split takes a regex. For example,
        // "x|y.jpg" gives "y.jpg", and a path with no '|' comes back whole.
        my=obj_photofolder.getPath().split("\\|");
        name=my[my.length-1];
            viewHolder.txt_photo.setText(name);
        }

        // APK rows show a fixed icon in place of a Glide preview.
        if (type.equals("Apks")){
            viewHolder.img_apk.setVisibility(View.VISIBLE);
            viewHolder.img_photo.setVisibility(View.INVISIBLE);
        }
        else {
            Glide.with(context)
                    .load(obj_photofolder.getPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(viewHolder.img_photo);
        }

        // bind installs the selection-toggle listener, which replaces the click handler set in the
        // holder's constructor.
        viewHolder.bind(al_menu.get(i));

    }

    @Override
    public int getItemCount() {
        // Logs the list size at error level on every call.
        Log.e("ADAPTER LIST SIZE",""+al_menu.size());
        return al_menu.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_photo;
        ImageView img_photo;
        ImageView imageView, img_apk;
        onItemClickListener onItemClickListener;

        public ViewHolder(View itemView, onItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            txt_photo=itemView.findViewById(R.id.txt_photo);
            img_photo=itemView.findViewById(R.id.img_photo);
            imageView=itemView.findViewById(R.id.imageView);
            img_apk = itemView.findViewById(R.id.img_apk);
            // This handler is active only until bind sets its own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(getAdapterPosition());

        }

        public void bind(final PhotosFolder vaultItemClickModel){
        if(!vaultItemClickModel.isChecked())
                imageView.setVisibility(View.GONE);
            else
                imageView.setVisibility(View.VISIBLE);
            // A tap flips the model's checked flag and updates the tick at once, so the model, not
            // the view, carries the selection across recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vaultItemClickModel.setChecked(!vaultItemClickModel.isChecked());
                    if(!vaultItemClickModel.isChecked())
                        imageView.setVisibility(View.GONE);
                    else
                        imageView.setVisibility(View.VISIBLE);

                }
            });
        }

    }
    /**
     * Returns the checked paths in list order, or an empty list when nothing is checked.
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> list= new ArrayList<>();
        for (int i = 0; i < al_menu.size(); i++) {
            if (al_menu.get(i).isChecked()) {
                list.add(al_menu.get(i).getPath());
            }
        }
        return list;
    }

    public interface onItemClickListener
    {
        void onItemClick(int position);
    }


}
