package app.items;

import app.data.remote.RacingApi;
import app.network.volley.VolleyCdiApi;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of RacingApi for the component; a null from it throws.
 */
public final class AppModule_ProvideRacingApiFactory {
  public static RacingApi provideRacingApi(AppModule instance, VolleyCdiApi volleyCdiApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideVolleyApi(volleyCdiApi));
  }
}
