package app.items;

import app.util.AppExecutors;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of AppExecutors for the component; a null from it throws.
 */
public final class AppModule_ProvideAppExecutorsFactory {
  public static AppExecutors provideAppExecutors(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppExecutors());
  }
}
