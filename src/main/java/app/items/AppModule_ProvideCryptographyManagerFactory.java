package app.items;

import analytics.EventManager;

import android.content.Context;

import app.settings.CryptographyManager;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of CryptographyManager for the component; a null from it throws.
 */
public final class AppModule_ProvideCryptographyManagerFactory {
  public static CryptographyManager provideCryptographyManager(AppModule instance, Context app, EventManager eventManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptographyManager(app, eventManager));
  }
}
