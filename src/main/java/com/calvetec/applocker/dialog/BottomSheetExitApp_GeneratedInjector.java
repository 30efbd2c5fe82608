package com.calvetec.applocker.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BottomSheetExitApp_GeneratedInjector {
  void injectBottomSheetExitApp(BottomSheetExitApp bottomSheetExitApp);
}
