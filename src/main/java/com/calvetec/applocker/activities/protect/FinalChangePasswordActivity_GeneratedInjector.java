/*
 * Lets the Dagger component inject fields into a FinalChangePasswordActivity instance.
 */
package com.calvetec.applocker.activities.protect;

public interface FinalChangePasswordActivity_GeneratedInjector {
  void injectFinalChangePasswordActivity(
      FinalChangePasswordActivity finalChangePasswordActivity);
}
