package app.items;

import android.content.Context;

import app.services.AppServices;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of AppServices for the component; a null from it throws.
 */
public final class AppModule_ProvideAppServicesFactory {
  public static AppServices provideAppServices(AppModule instance, Context app) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppServices(app));
  }
}
