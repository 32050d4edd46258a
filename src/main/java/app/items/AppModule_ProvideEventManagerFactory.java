package app.items;

import analytics.EventManager;

import app.analytics.CrashlyticsLogger;
import app.analytics.PerformanceTracker;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of EventManager for the component; a null from it throws.
 */
public final class AppModule_ProvideEventManagerFactory {
  public static EventManager provideEventManager(AppModule instance, CrashlyticsLogger errorLogger, PerformanceTracker transactionLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventManager(errorLogger, transactionLogger));
  }
}
