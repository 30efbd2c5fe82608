/*
 * Renders HomeOptions as rows with a title and a drawable icon, and reports taps as the row's
 * adapter position through onItemClickListener. The listener passes from the constructor to each
 * holder when the holder is created, and each holder registers itself as its row's click handler.
 */
package com.calvetec.applocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.model.HomeOptions;

import java.util.ArrayList;

public class HomeOptionsAdapter extends RecyclerView.Adapter<HomeOptionsAdapter.OptionsViewHolder> {

    private Context mCtx;
    private ArrayList<HomeOptions> optionsArrayList;
    private onItemClickListener onItemClickListener;

    public HomeOptionsAdapter(Context mCtx, ArrayList<HomeOptions> optionsArrayList, onItemClickListener onItemClickListener) {
        this.mCtx = mCtx;
        this.optionsArrayList = optionsArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public OptionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the root's XML layout params are not applied.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.custom_options_recycler, null);

        return new OptionsViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionsViewHolder holder, int position) {
        HomeOptions options = optionsArrayList.get(position);
        holder.txt_title.setText(options.getTitle());
        // getImage() must be a drawable resource id, because an unknown id makes getDrawable throw
        // Resources.NotFoundException.
        holder.img_option.setImageDrawable(mCtx.getResources().getDrawable(options.getImage()));

    }

    @Override
    public int getItemCount() {
        return optionsArrayList.size();
    }

    /**
     * Callers get only the position and look up the HomeOptions entry themselves.
     */
    public interface onItemClickListener
    {
        void onItemClick(int position);
    }

    public class OptionsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_title;
        ImageView img_option;
        onItemClickListener onItemClickListener;

        public OptionsViewHolder(@NonNull View itemView, onItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            txt_title = itemView.findViewById(R.id.txt_tag);
            img_option = itemView.findViewById(R.id.img_option);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition follows the current adapter order and returns NO_POSITION (-1)
            // while a row is being removed, so the callback can receive -1.
            onItemClickListener.onItemClick(getAdapterPosition());

        }
    }
}
