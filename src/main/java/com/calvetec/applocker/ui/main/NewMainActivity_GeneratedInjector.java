package com.calvetec.applocker.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewMainActivity_GeneratedInjector {
  void injectNewMainActivity(NewMainActivity newMainActivity);
}
