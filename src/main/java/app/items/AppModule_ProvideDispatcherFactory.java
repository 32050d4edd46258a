package app.items;

import dagger.internal.Preconditions;

import di.AppModule;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Calls AppModule's provider of CoroutineDispatcher for the component; a null from it throws.
 */
public final class AppModule_ProvideDispatcherFactory {
  public static CoroutineDispatcher provideDispatcher(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
