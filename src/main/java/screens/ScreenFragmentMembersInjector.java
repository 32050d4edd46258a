package screens;

import analytics.EventManager;

import app.screens.BaseViewBindingFragment;

/**
 * Sets the injected members of the view-binding fragments. The setter writes the field directly,
 * so that field must be public.
 */
public final class ScreenFragmentMembersInjector {

    public static void injectEventManager(BaseViewBindingFragment<?> fragment, EventManager eventManager) {
        fragment.eventManager = eventManager;
    }
}
