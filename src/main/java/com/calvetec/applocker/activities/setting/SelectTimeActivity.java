/*
 * Lets the user pick a lock time from a fixed list. initViews pairs each title from a string array
 * with a millisecond value and shows them in a list with the saved position checked. A click
 * broadcasts the chosen entry inside the app and saves the new position. The receiver, registered
 * in initData and removed in onDestroy, writes the title, delay and lock_auto_screen_time flag
 * through MainUtil.
 */
package com.calvetec.applocker.activities.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.adapters.SelectTimeAdapter;
import com.calvetec.applocker.base.BaseActivity;
import com.calvetec.applocker.model.LockAutoTime;
import com.calvetec.applocker.utils.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeActivity extends BaseActivity {

    public static final String ON_ITEM_CLICK_ACTION = "on_item_click_action";
    private Toolbar toolbar;

    RecyclerView mRecyclerView;
    private List<LockAutoTime> mTimeList;
    private LockSettingReceiver mLockSettingReceiver;
    private SelectTimeAdapter mSelectTimeAdapter;
    SharedPreferences prefs;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to 0, the first entry, when no position has been saved.
        int selectedPos = prefs.getInt("SelectedPos", 0);

        this.toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Set Lock Time");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        String[] timeArray = getResources().getStringArray(R.array.app_lock_time_array);
        // Paired with timeArray by index, so the string array may hold at most eight entries or
        // milliseconds[i] throws; for example, index 4 maps to 3 * 60 * 1000 = 180000 ms.
        Long[] milliseconds = {0L, 15 * 1000L, 30 * 1000L, 60 * 1000L, 3 * 60 * 1000L, 5 * 60 * 1000L, 10 * 60 * 1000L, 30 * 60 * 1000L};
        mTimeList = new ArrayList<>();
        for (int i = 0; i < timeArray.length; i++) {
            LockAutoTime time = new LockAutoTime();
            time.setTitle(timeArray[i]);
            time.setTime(milliseconds[i]);
            mTimeList.add(time);
        }
        mSelectTimeAdapter = new SelectTimeAdapter(mTimeList, SelectTimeActivity.this, selectedPos);
        mRecyclerView.setAdapter(mSelectTimeAdapter);
        mSelectTimeAdapter.setListener(new SelectTimeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LockAutoTime info, boolean isLast) {
                Intent inRefresh = new Intent();
                inRefresh.putExtra("info", info);
                inRefresh.putExtra("isLast", isLast);
                inRefresh.setAction(ON_ITEM_CLICK_ACTION);
                // Setting the package keeps the broadcast inside this app, where
                // LockSettingReceiver handles it.
                inRefresh.setPackage(getPackageName());
                sendBroadcast(inRefresh);

                // A null selection skips both the save and the toast, so the saved position stays
                // as it was.
                if(mSelectTimeAdapter.getSelected() != null){
                    prefs.edit().putInt("SelectedPos", mSelectTimeAdapter.checkedPosition).apply();
                    Toast.makeText(SelectTimeActivity.this, mSelectTimeAdapter.getSelected().getTitle(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mLockSettingReceiver = new LockSettingReceiver();
        IntentFilter inf = new IntentFilter();
        inf.addAction(ON_ITEM_CLICK_ACTION);
        // On Android 13 and later, RECEIVER_NOT_EXPORTED stops other apps from delivering to this
        // receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(mLockSettingReceiver, inf, RECEIVER_NOT_EXPORTED);
        else registerReceiver(mLockSettingReceiver, inf);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(mLockSettingReceiver);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void initAction() {

    }

    @Override
    protected int toolbarTitle() {
        return R.string.set_lock_time;
    }

    private class LockSettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ON_ITEM_CLICK_ACTION is handled, and getAction must be non-null for equals.
            if (intent.getAction().equals(ON_ITEM_CLICK_ACTION)) {
                LockAutoTime info = intent.getParcelableExtra("info");
                // A missing extra defaults to true, which takes the isLast branch.
                boolean isLast = intent.getBooleanExtra("isLast", true);
                // The last list entry stores a 0 ms delay with lock_auto_screen_time false; any
                // other entry stores its own delay with the flag true, for example 30000 and true
                // for the third entry.
                if (isLast) {
                    MainUtil.getInstance().putString("lock_apart_title", info.getTitle());
                    MainUtil.getInstance().putLong("lock_apart_milliseconds", 0L);
                    MainUtil.getInstance().putBoolean("lock_auto_screen_time", false);
                } else {
                    MainUtil.getInstance().putString("lock_apart_title", info.getTitle());
                    MainUtil.getInstance().putLong("lock_apart_milliseconds", info.getTime());
                    MainUtil.getInstance().putBoolean("lock_auto_screen_time", true);
                }
            }
        }
    }

}
