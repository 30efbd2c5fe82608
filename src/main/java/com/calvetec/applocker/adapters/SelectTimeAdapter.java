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
import com.calvetec.applocker.model.LockAutoTime;

import java.util.List;

/**
 * The older relock-delay list: one row per choice, a check on the chosen one. A tap moves the
 * check and tells the listener, with isLast set for the last row of the list.
 */
public class SelectTimeAdapter extends RecyclerView.Adapter<SelectTimeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(LockAutoTime info, boolean isLast);
    }

    private final List<LockAutoTime> mTimeList;
    private final Context mContext;
    private OnItemClickListener mListener;
    public int checkedPosition;

    public SelectTimeAdapter(List<LockAutoTime> timeList, Context context, int selectedPos) {
        mTimeList = timeList;
        mContext = context;
        checkedPosition = selectedPos;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The checked choice, or null when the stored position is outside the list. */
    public LockAutoTime getSelected() {
        return checkedPosition >= 0 && checkedPosition < mTimeList.size() ? mTimeList.get(checkedPosition) : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_screen_lock_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(mTimeList.get(position).getTitle());
        holder.check.setVisibility(position == checkedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            checkedPosition = pos;
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(mTimeList.get(pos), pos == mTimeList.size() - 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTimeList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvTimerValue);
            check = itemView.findViewById(R.id.ivCheck);
        }
    }
}
