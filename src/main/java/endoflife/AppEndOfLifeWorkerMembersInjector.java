/*
 * Each setter writes one dependency into a worker that AppEndOfLifeWorkerFactory built from only a
 * context and parameters, so the worker lacks these until they run.
 */
package endoflife;

import analytics.EventManager;
import app.analytics.FirebaseConfig;
import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker;

/**
 * Static setters assign straight to AppEndOfLifeWorker fields, so those fields cannot be private.
 */
public final class AppEndOfLifeWorkerMembersInjector {
  public static void injectEndOfLifeManager(AppEndOfLifeWorker instance,
      AppEndOfLifeManager endOfLifeManager) {
    instance.endOfLifeManager = endOfLifeManager;
  }

  public static void injectEventManager(AppEndOfLifeWorker instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  public static void injectFirebaseConfig(AppEndOfLifeWorker instance,
      FirebaseConfig firebaseConfig) {
    // The remote config goes into the worker's field named configuration.
    instance.configuration = firebaseConfig;
  }
}
