package screens;

import analytics.EventManager;

import app.screens.BaseComposeFragment;

import dialogs.BaseDialogFragment;

/**
 * Sets the injected members of the Compose fragments and dialogs. The setters write the fields
 * directly, so those fields must be public.
 */
public final class FragmentMembersInjector {

    public static void injectEventManager(BaseComposeFragment fragment, EventManager eventManager) {
        fragment.eventManager = eventManager;
    }

    public static void injectEventManager(BaseDialogFragment fragment, EventManager eventManager) {
        fragment.eventManager = eventManager;
    }
}
