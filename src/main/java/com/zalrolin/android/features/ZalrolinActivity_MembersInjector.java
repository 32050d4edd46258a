package com.zalrolin.android.features;

import app.update.AppUpdateManager;

import app.settings.CryptographyManager;

import endoflife.AppEndOfLifeManager;

import analytics.EventManager;

import app.analytics.FirebaseConfig;

import app.zendesk.ZenDeskChat;

import androidx.viewbinding.ViewBinding;

/**
 * The class type parameter is never used. Each setter declares its own T, so it takes a
 * ZalrolinActivity with any binding type. The setters write fields directly, so those fields
 * must be reachable from this package.
 */
public final class ZalrolinActivity_MembersInjector<T extends ViewBinding> {

    public static <T extends ViewBinding> void injectEventManager(ZalrolinActivity<T> zalrolinActivity,
            EventManager eventManager) {
        zalrolinActivity.eventManager = eventManager;
    }

    public static <T extends ViewBinding> void injectCryptoManager(ZalrolinActivity<T> zalrolinActivity,
            CryptographyManager cryptographyManager) {
        zalrolinActivity.cryptoManager = cryptographyManager;
    }

    /**
     * The parameter type is AppUpdateManager, the type of the target field appUpdateManager.
     */
    public static <T extends ViewBinding> void injectAppUpdateManager(ZalrolinActivity<T> zalrolinActivity,
            AppUpdateManager appUpdateManager) {
        zalrolinActivity.appUpdateManager = appUpdateManager;
    }

    public static <T extends ViewBinding> void injectZenDeskChat(ZalrolinActivity<T> zalrolinActivity,
            ZenDeskChat zenDeskChat) {
        zalrolinActivity.zenDeskChat = zenDeskChat;
    }

    public static <T extends ViewBinding> void injectFirebaseConfig(ZalrolinActivity<T> zalrolinActivity,
            FirebaseConfig firebaseConfig) {
        zalrolinActivity.firebaseConfig = firebaseConfig;
    }

    public static <T extends ViewBinding> void injectEndOfLifeManager(ZalrolinActivity<T> zalrolinActivity,
            AppEndOfLifeManager appEndOfLifeManager) {
        zalrolinActivity.endOfLifeManager = appEndOfLifeManager;
    }
}
