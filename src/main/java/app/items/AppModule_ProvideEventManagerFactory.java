/*
 * Dagger factory that builds an EventManager through AppModule. create stores the module and two
 * providers once. Each get call then resolves a CrashlyticsLogger and a PerformanceTracker and
 * hands them to the static provideEventManager, which the component can also call directly with
 * ready instances.
 */
package app.items;

import analytics.EventManager;
import app.analytics.CrashlyticsLogger;
import app.analytics.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.AppModule;

public final class AppModule_ProvideEventManagerFactory implements Factory<EventManager> {
  private final AppModule module;

  private final Provider<CrashlyticsLogger> errorLoggerProvider;

  private final Provider<PerformanceTracker> transactionLoggerProvider;

  private AppModule_ProvideEventManagerFactory(AppModule module,
      Provider<CrashlyticsLogger> errorLoggerProvider,
      Provider<PerformanceTracker> transactionLoggerProvider) {
    this.module = module;
    this.errorLoggerProvider = errorLoggerProvider;
    this.transactionLoggerProvider = transactionLoggerProvider;
  }

  @Override
  public EventManager get() {
    // Both providers are resolved on every call, logger first, so whether instances are shared
    // depends on how those providers are scoped.
    return provideEventManager(module, errorLoggerProvider.get(), transactionLoggerProvider.get());
  }

  public static AppModule_ProvideEventManagerFactory create(AppModule module,
      Provider<CrashlyticsLogger> errorLoggerProvider,
      Provider<PerformanceTracker> transactionLoggerProvider) {
    // The constructor is private, so this is the only way to build the factory.
    return new AppModule_ProvideEventManagerFactory(module, errorLoggerProvider, transactionLoggerProvider);
  }

  public static EventManager provideEventManager(AppModule instance, CrashlyticsLogger errorLogger,
      PerformanceTracker transactionLogger) {
    // A null EventManager would throw here rather than be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideEventManager(errorLogger, transactionLogger));
  }
}
