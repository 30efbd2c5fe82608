/*
 * Fills the firebaseAnalytics field of a ForgotPasswordActivity from a Dagger Provider. create, or
 * the constructor, keeps the provider. injectMembers fetches a fresh value from it on each call
 * and passes it to the static setter, which can also be called directly with a known instance.
 */
package com.calvetec.applocker.activities.protect;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new ForgotPasswordActivity_MembersInjector(firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Whether the injected FirebaseAnalytics is shared depends on the provider's scope, since get
    // runs on each injection.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectFirebaseAnalytics(ForgotPasswordActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
