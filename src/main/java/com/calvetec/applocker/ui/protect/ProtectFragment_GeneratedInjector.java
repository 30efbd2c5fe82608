package com.calvetec.applocker.ui.protect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProtectFragment_GeneratedInjector {
  void injectProtectFragment(ProtectFragment protectFragment);
}
