/*
 * Fills the firebaseAnalytics field of a FinalChangePasswordActivity from a Dagger Provider. The
 * constructor, or create, stores the provider. injectMembers asks it for a FirebaseAnalytics on
 * each call and passes that to the static setter, which other code can also call directly with an
 * instance it already holds.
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
public final class FinalChangePasswordActivity_MembersInjector implements MembersInjector<FinalChangePasswordActivity> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public FinalChangePasswordActivity_MembersInjector(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  public static MembersInjector<FinalChangePasswordActivity> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new FinalChangePasswordActivity_MembersInjector(firebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(FinalChangePasswordActivity instance) {
    // get runs on every injection, so whether activities share one FirebaseAnalytics depends on
    // how the provider is scoped.
    injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
  }

  public static void injectFirebaseAnalytics(FinalChangePasswordActivity instance,
      FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }
}
