package endoflife;

import analytics.EventManager;

import app.analytics.FirebaseConfig;

import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker;

/**
 * Sets the injected fields of an AppEndOfLifeWorker. The setters write the fields directly.
 */
public final class AppEndOfLifeWorkerMembersInjector {
  public static void injectEndOfLifeManager(AppEndOfLifeWorker instance,
      AppEndOfLifeManager endOfLifeManager) {
    instance.endOfLifeManager = endOfLifeManager;
  }

  public static void injectEventManager(AppEndOfLifeWorker instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * The worker's field for the remote config is named configuration.
   */
  public static void injectFirebaseConfig(AppEndOfLifeWorker instance,
      FirebaseConfig firebaseConfig) {
    instance.configuration = firebaseConfig;
  }
}
