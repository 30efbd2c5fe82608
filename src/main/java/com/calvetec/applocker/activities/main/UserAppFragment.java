/*
 * Lists only the user-installed apps from a set of lock entries in a vertical RecyclerView,
 * mirroring the system-app fragment with the opposite filter. newInstance stores the caller's
 * entries in data, and init filters them into list and hands that to the adapter.
 */
package com.calvetec.applocker.activities.main;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.adapters.MainAdapter;
import com.calvetec.applocker.base.BaseFragment;
import com.calvetec.applocker.db.CommonLockDB;
import com.calvetec.applocker.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

public class UserAppFragment extends BaseFragment {
    private MainAdapter mMainAdapter;
    public List<CommLockInfo> list;
    private RecyclerView mRecyclerView;
    public List<CommLockInfo> data;
    /**
     * Fragments need a public no-argument constructor so the system can recreate them, and such an
     * instance skips newInstance, which is why data may be null in init.
     */
    public UserAppFragment(){
    }
    public static UserAppFragment newInstance(List<CommLockInfo> mList) {
        UserAppFragment fragment = new UserAppFragment();
            fragment.data = mList;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_app_list;
    }

    @Override
    protected void init(View view) {
        try {
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mMainAdapter = new MainAdapter(getContext(),false, getLifecycle());
            mRecyclerView.setAdapter(mMainAdapter);
            list = new ArrayList<>();
            // An instance the system recreates has no data from newInstance, so it reads the
            // listed apps from the database.
            if (data == null) data = CommonLockDB.Companion.getInstance(getContext()).getLockDao().getAllApps();
                for (CommLockInfo info : data) {
                    // Negated test, so the two fragments split the same entries between them with
                    // no entry in both.
                    if (!info.isSysApp()) {
                        list.add(info);
                    }
                }
            if (list != null || list.size() > 0) {
                mMainAdapter.setLockInfos(list);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
