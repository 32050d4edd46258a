package com.zalrolin.android.features.login.registration;

import analytics.EventManager;

import app.zendesk.ZenDeskChat;

/**
 * Static setters that assign an EventManager and a ZenDeskChat to a RegistrationFragment's fields.
 * Each setter writes one field and applies no null check.
 */
public final class RegistrationFragment_MembersInjector {
  public static void injectEventManager(RegistrationFragment instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectZenDeskChat(RegistrationFragment instance, ZenDeskChat zenDeskChat) {
    instance.zenDeskChat = zenDeskChat;
  }
}
