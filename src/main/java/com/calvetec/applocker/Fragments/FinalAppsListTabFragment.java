package com.calvetec.applocker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvetec.applocker.R;
import com.calvetec.applocker.base.TabsAdapter;
import com.calvetec.applocker.model.CommLockInfo;
import com.calvetec.applocker.model.Tab;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three FinalAppsListFragment pages (all, system, user) under one title.
 */
public class FinalAppsListTabFragment extends Fragment {
    public List<CommLockInfo> appList;
    public boolean isShowKeyboard = false;
    private TabLayout tabLayout;
    private TextView tvTitle;
    private ViewPager viewPager;

    public FinalAppsListTabFragment() {
        // Required empty public constructor
    }

    public static FinalAppsListTabFragment newInstance(List<CommLockInfo> appList,
                                                       boolean isShowKeyboard) {
        FinalAppsListTabFragment fragment = new FinalAppsListTabFragment();
        fragment.appList = appList;
        fragment.isShowKeyboard = isShowKeyboard;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_final_apps_list_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle = view.findViewById(R.id.tvTitle);
        tabLayout = view.findViewById(app.locker.fingerprint.applock.lockapps.R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        // Each page gets appList and filters it for its own tab.
        List<Tab> tabList = new ArrayList<>();

        // Only the first tab may open the keyboard, so the off-screen pages do not request focus.
        FinalAppsListFragment allAppsFragment = FinalAppsListFragment.newInstance(
                FinalAppsListFragment.IS_ALL_APPS, isShowKeyboard);
        FinalAppsListFragment systemAppsFragment = FinalAppsListFragment.newInstance(
                FinalAppsListFragment.IS_SYSTEM_APPS, false);
        FinalAppsListFragment userAppsFragment = FinalAppsListFragment.newInstance(
                FinalAppsListFragment.IS_USER_APPS, false);
        allAppsFragment.appList = appList;
        systemAppsFragment.appList = appList;
        userAppsFragment.appList = appList;

        tabList.add(new Tab(allAppsFragment, "All Apps", 0, true));
        tabList.add(new Tab(systemAppsFragment, "System Apps", 0, true));
        tabList.add(new Tab(userAppsFragment, "User Apps", 0, true));

        setViewPager("Secure Apps", tabList);
    }

    private void setViewPager(String toolbarTitle, List<Tab> tabList) {
        if (tvTitle != null) {
            tvTitle.setText(toolbarTitle);
        }

        // The child fragment manager ties the pages' lifetime to this fragment.
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager(), tabList);

        // With three tabs, a limit of 2 keeps every page alive, so switching tabs keeps each
        // page's list and search text.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setAdapter(adapter);
        // Scrollable mode starts at six tabs. With three tabs, 6 <= 3 is false and the default
        // mode stays.
        int tabLength = 6;
        if (tabLayout != null) {
            if (tabLength <= tabList.size()) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            tabLayout.setupWithViewPager(viewPager);
        }
    }
}
