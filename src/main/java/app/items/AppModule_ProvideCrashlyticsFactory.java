package app.items;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of FirebaseCrashlytics for the component; a null from it throws.
 */
public final class AppModule_ProvideCrashlyticsFactory {
  public static FirebaseCrashlytics provideCrashlytics(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics());
  }
}
