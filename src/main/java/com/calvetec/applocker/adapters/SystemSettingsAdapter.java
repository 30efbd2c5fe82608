/*
 * Shows lock switches for Wi-Fi and Bluetooth, backed by the boolean preferences LockWifi and
 * LockBluetooth accessed through MainUtil. Creating the adapter starts loading an interstitial ad.
 * Each switch tap increments AdUtils.adCounter and calls AdUtils.showInterAd before saving the
 * switch's new state.
 */
package com.calvetec.applocker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.utils.AdUtils;
import com.calvetec.applocker.utils.MainUtil;

public class SystemSettingsAdapter extends RecyclerView.Adapter<SystemSettingsAdapter.MainViewHolder> {

    Context mContext;
    private int itemCount;

    public SystemSettingsAdapter(Context mContext, int itemCount) {
        this.mContext = mContext;
        // The count comes from the caller. Only positions 0 and 1 get a label, an icon and a
        // stored key; other rows keep the layout defaults and save nothing.
        this.itemCount = itemCount;
        AdUtils.loadInterAd(mContext, mContext.getString(R.string.ad_interstitial_home_screen));
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_list, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MainViewHolder holder, final int position) {
        if (position == 0) {
            holder.mAppName.setText("Wifi");
            holder.mAppIcon.setImageResource(R.drawable.ic_wifi);
            // A click listener is used rather than a change listener, so this programmatic
            // setChecked does not write back to storage.
            holder.mSwitchCompat.setChecked(MainUtil.getInstance().getBoolean("LockWifi", false));
        } else if (position == 1) {
            holder.mAppName.setText("Bluetooth");
            holder.mAppIcon.setImageResource(R.drawable.ic_bluetooth);
            holder.mSwitchCompat.setChecked(MainUtil.getInstance().getBoolean("LockBluetooth", false));
        }
        holder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes up on every tap, whether the tap turns the lock on or off.
                AdUtils.adCounter++;
                AdUtils.showInterAd(mContext, null);
                // The position captured at bind picks the key. isChecked already holds the toggled
                // value when onClick runs.
                if (position == 0) {
                    MainUtil.getInstance().putBoolean("LockWifi", holder.mSwitchCompat.isChecked());
                } else if (position == 1) {
                    MainUtil.getInstance().putBoolean("LockBluetooth", holder.mSwitchCompat.isChecked());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView mAppIcon;
        private TextView mAppName;
        /**
         * Typed as CompoundButton, so any switch or checkbox with this id works.
         */
        private android.widget.CompoundButton mSwitchCompat;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            mAppIcon = itemView.findViewById(R.id.appIcon);
            mAppName = itemView.findViewById(R.id.appName);
            mSwitchCompat = itemView.findViewById(R.id.switchCompat);
        }
    }
}
