package app.items;

import com.google.firebase.perf.FirebasePerformance;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of FirebasePerformance for the component; a null from it throws.
 */
public final class AppModule_ProvidePerformanceTrackerFactory {
  public static FirebasePerformance providePerformanceTracker(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePerformanceTracker());
  }
}
