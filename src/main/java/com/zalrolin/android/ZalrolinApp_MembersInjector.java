package com.zalrolin.android;

import analytics.EventManager;

/**
 * Static setters assign straight to ZalrolinApp fields, so those fields cannot be private.
 */
public final class ZalrolinApp_MembersInjector {
    public static void injectAppSettings(ZalrolinApp zalrolinApp, AppModel appModel) {
        zalrolinApp.appModel = appModel;
    }

    public static void injectEventManager(ZalrolinApp zalrolinApp, EventManager eventManager) {
        zalrolinApp.eventManager = eventManager;
    }

    public static void injectWorkerFactory(ZalrolinApp zalrolinApp, androidx.hilt.work.HiltWorkerFactory analyticsManager) {
        zalrolinApp.workerFactory = analyticsManager;
    }
}
