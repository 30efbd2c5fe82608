package com.calvetec.applocker.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.applocker.R;
import com.calvetec.applocker.adapters.MainAdapter;
import com.calvetec.applocker.gesture.contract.LockMainContract;
import com.calvetec.applocker.gesture.presenter.LockMainPresenter;
import com.calvetec.applocker.model.CommLockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists the apps for one tab, filtered by isSystemApps and by the search text.
 */
public class FinalAppsListFragment extends Fragment implements LockMainContract.View {
    public List<CommLockInfo> data;
    public List<CommLockInfo> appList;
    private LockMainPresenter mLockMainPresenter;
    /**
     * Tab filter values. Any other value makes loadAppInfoSuccess keep nothing.
     */
    public static final int IS_ALL_APPS = 1;
    public static final int IS_SYSTEM_APPS = 2;
    public static final int IS_USER_APPS = 3;
    public List<CommLockInfo> listdata;
    public int isSystemApps = IS_ALL_APPS;
    public boolean isShowKeyboard = false;

    private RecyclerView recyclerView;
    private EditText etSearch;
    private ImageView ivSearchIcon;

    public FinalAppsListFragment() {
        // Required empty public constructor
    }

    /**
     * Sets fields directly and also stores "isSystemApps" as an argument, which onViewCreated
     * reads so a recreated page keeps its tab.
     */
    public static FinalAppsListFragment newInstance(int isSystemApps, boolean isShowKeyboard) {
        FinalAppsListFragment fragment = new FinalAppsListFragment();
        fragment.isSystemApps = isSystemApps;
        fragment.isShowKeyboard = isShowKeyboard;
        Bundle args = new Bundle();
        args.putInt("isSystemApps", isSystemApps);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_final_apps_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            isSystemApps = getArguments().getInt("isSystemApps", IS_ALL_APPS);
        }
        recyclerView = view.findViewById(app.locker.fingerprint.applock.lockapps.R.id.recyclerView);
        etSearch = view.findViewById(app.locker.fingerprint.applock.lockapps.R.id.etSearch);
        ivSearchIcon = view.findViewById(R.id.ivSearchIcon);
        setupSearchView();
        setupRecyclerView();
        // Until updateAppList runs, appList is null. The loop then throws inside
        // loadAppInfoSuccess's try, leaving the empty adapter that was already set.
        loadAppInfoSuccess(appList);

        ViewCompat.setNestedScrollingEnabled(recyclerView, false);

        // Only the All Apps tab is created with this flag true, so only it takes focus and opens
        // the keyboard.
        if(isShowKeyboard) {
            etSearch.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        ivSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged with length 0, which reloads appList
                // a second time.
                if(!etSearch.getText().toString().trim().isEmpty()) {
                    loadAppInfoSuccess(appList);
                    ivSearchIcon.setImageResource(R.drawable.ic_search);
                    etSearch.setText("");
                }
            }
        });

        // requireNonNull throws if the fragment has no context. The presenter is built only after
        // the first list load.
        mLockMainPresenter = new LockMainPresenter(this,
                Objects.requireNonNull(getContext()), getLifecycle());

    }

    /**
     * Replaces the source list; the current search text is not applied again.
     */
    public void updateAppList(List<CommLockInfo> appList) {
        this.appList = appList;
        loadAppInfoSuccess(appList);
    }

    private void setupRecyclerView() {

    }

    /**
     * Matches case-insensitively against appList, the full source list.
     */
    private void searchFromList(String key) {
        String lowerKey = key.toLowerCase();
        List<CommLockInfo> listdata1 = new ArrayList<>();
        if (appList == null) {
            return;
        }
        for (CommLockInfo commLockInfo : appList) {
            if (commLockInfo.getAppName().toLowerCase().contains(lowerKey)) {
                listdata1.add(commLockInfo);
            }
        }
        loadAppInfoSuccess(listdata1);
    }

    private void setupSearchView() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Length is checked before trimming, so "  " reaches searchFromList as "", which
                // matches every entry.
                if (charSequence.length() < 1) {
                    ivSearchIcon.setImageResource(R.drawable.ic_search);
                    loadAppInfoSuccess(appList);
                } else {
                    ivSearchIcon.setImageResource(R.drawable.ic_close);
                    searchFromList(charSequence.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadAppInfoSuccess(List<CommLockInfo> list) {
        try {
            listdata = new ArrayList<>(); // creating Array Name listdata

            MainAdapter mainAdapter = new MainAdapter(getContext(), false, getLifecycle());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mainAdapter);


            for (CommLockInfo commLockInfo : list) {
                if (commLockInfo.isSysApp() && isSystemApps == IS_SYSTEM_APPS) {
                    listdata.add(commLockInfo);
                } else if(!commLockInfo.isSysApp() && isSystemApps == IS_USER_APPS) {
                    listdata.add(commLockInfo);
                } else if(isSystemApps == IS_ALL_APPS) {
                    listdata.add(commLockInfo);
                }
            }
            if (listdata != null || listdata.size() > 0) {
                mainAdapter.setLockInfos(listdata);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
