/*
 * Lets the Dagger component inject fields into a ForgotPasswordActivity instance.
 */
package com.calvetec.applocker.activities.protect;

public interface ForgotPasswordActivity_GeneratedInjector {
  void injectForgotPasswordActivity(
      ForgotPasswordActivity forgotPasswordActivity);
}
