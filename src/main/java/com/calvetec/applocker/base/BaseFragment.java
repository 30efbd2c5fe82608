package com.calvetec.applocker.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getContentViewId and hands the root view to init once it is created.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @LayoutRes
    protected abstract int getContentViewId();

    protected abstract void init(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Looks the id up in this fragment's inflated root; null before onCreateView or after
     * onDestroyView.
     */
    protected View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
