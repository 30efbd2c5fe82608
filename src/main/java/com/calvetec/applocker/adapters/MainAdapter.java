package com.calvetec.applocker.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.databinding.ItemMainListBinding;
import com.calvetec.applocker.db.CommLockInfoManager;
import com.calvetec.applocker.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The older, unpaged app list: icon, name and a lock switch per app; the switch locks or unlocks
 * the app through CommLockInfoManager. The flag is kept as given (every caller passes false).
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private final Context mContext;
    private final boolean mFlag;
    private final CommLockInfoManager mLockInfoManager;
    private List<CommLockInfo> mLockInfos = new ArrayList<>();

    public MainAdapter(Context context, boolean flag, Lifecycle lifecycle) {
        mContext = context;
        mFlag = flag;
        mLockInfoManager = new CommLockInfoManager(context, lifecycle);
    }

    public void setLockInfos(List<CommLockInfo> lockInfos) {
        mLockInfos = lockInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMainListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommLockInfo info = mLockInfos.get(position);
        holder.binding.appName.setText(info.getAppName());
        try {
            holder.binding.appIcon.setImageDrawable(mContext.getPackageManager().getApplicationIcon(info.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            holder.binding.appIcon.setImageDrawable(null);
        }
        holder.binding.switchCompat.setOnCheckedChangeListener(null);
        holder.binding.switchCompat.setChecked(info.isLocked());
        holder.binding.switchCompat.setOnCheckedChangeListener((button, checked) -> {
            info.setLocked(checked);
            if (checked) {
                mLockInfoManager.lockCommApplication(info.getPackageName());
            } else {
                mLockInfoManager.deleteLockedApp(info.getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLockInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemMainListBinding binding;

        ViewHolder(ItemMainListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
