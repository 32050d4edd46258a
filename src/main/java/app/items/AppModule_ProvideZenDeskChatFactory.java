package app.items;

import android.content.Context;

import app.network.volley.VolleyCdiApi;
import app.zendesk.ZenDeskChat;

import dagger.internal.Preconditions;

import di.AppModule;

/**
 * Calls AppModule's provider of ZenDeskChat for the component; a null from it throws.
 */
public final class AppModule_ProvideZenDeskChatFactory {
  public static ZenDeskChat provideZenDeskChat(AppModule instance, Context app, VolleyCdiApi cdiApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsLoader(app, cdiApi));
  }
}
