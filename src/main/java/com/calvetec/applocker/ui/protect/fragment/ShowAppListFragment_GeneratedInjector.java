package com.calvetec.applocker.ui.protect.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ShowAppListFragment_GeneratedInjector {
  void injectShowAppListFragment(ShowAppListFragment showAppListFragment);
}
