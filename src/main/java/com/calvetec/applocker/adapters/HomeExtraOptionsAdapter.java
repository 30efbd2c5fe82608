/*
 * Shows a fixed five rows of the extra-options layout. Each holder looks up its row views once,
 * but they are never filled, so every row shows the layout's default content.
 */
package com.calvetec.applocker.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;

public class HomeExtraOptionsAdapter extends RecyclerView.Adapter<HomeExtraOptionsAdapter.MainViewHolder> {

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the row's XML layout params, and
        // RecyclerView then adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_extra_options, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is always five and does not depend on any data.
        return 5;
    }

    /**
     * Caches the row's child views so that binding would not need to repeat findViewById.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvPropertyName;
        private ProgressBar pbPropStatus;
        private TextView btnAction;
        private TextView btnDetail;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            pbPropStatus = itemView.findViewById(R.id.pbPropStatus);
            btnAction = itemView.findViewById(R.id.btnAction);
            btnDetail = itemView.findViewById(R.id.btnDetail);
        }
    }
}
