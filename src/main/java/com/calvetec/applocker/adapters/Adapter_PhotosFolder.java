package com.calvetec.applocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvetec.applocker.R;
import com.calvetec.applocker.model.PhotosFolder;

import java.util.ArrayList;

/** The older vault's folder list: each folder's first picture, name and picture count; a tap reports its position. */
public class Adapter_PhotosFolder extends RecyclerView.Adapter<Adapter_PhotosFolder.ViewHolder> {

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final ArrayList<PhotosFolder> folders;
    private final onItemClickListener listener;

    public Adapter_PhotosFolder(Context context, ArrayList<PhotosFolder> folders, onItemClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photos_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotosFolder folder = folders.get(position);
        holder.name.setText(folder.getFolder());
        holder.count.setText(String.valueOf(folder.getStringArrayList().size()));
        if (!folder.getStringArrayList().isEmpty()) {
            Glide.with(context).load(folder.getStringArrayList().get(0)).into(holder.image);
        }
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView count;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_folder_image);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_folder_count);
        }
    }
}
