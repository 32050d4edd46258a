package app.items;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the IO dispatcher statically, with no module instance.
 */
public final class AppModule_ProvideSessionStoreFactory {
  public static CoroutineDispatcher provideSessionStore() {
    return Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
  }
}
