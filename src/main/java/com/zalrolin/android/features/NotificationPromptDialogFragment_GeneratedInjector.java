package com.zalrolin.android.features;

/**
 * A component implementing this can fill the injected members of a NotificationPromptDialogFragment.
 */
public interface NotificationPromptDialogFragment_GeneratedInjector {
  void injectNotificationPromptDialogFragment(NotificationPromptDialogFragment notificationPromptDialogFragment);
}
