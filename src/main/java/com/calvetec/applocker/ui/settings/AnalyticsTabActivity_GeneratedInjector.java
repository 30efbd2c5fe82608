package com.calvetec.applocker.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AnalyticsTabActivity_GeneratedInjector {
  void injectAnalyticsTabActivity(AnalyticsTabActivity analyticsTabActivity);
}
