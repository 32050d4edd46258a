package app.items;

import app.repository.PageFetcher;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of PageFetcher for the component; a null from it throws.
 */
public final class AppModule_ProvideConfigFactory {
  public static PageFetcher provideConfig(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
