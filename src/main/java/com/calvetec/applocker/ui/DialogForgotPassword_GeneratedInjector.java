package com.calvetec.applocker.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DialogForgotPassword_GeneratedInjector {
  void injectDialogForgotPassword(DialogForgotPassword dialogForgotPassword);
}
