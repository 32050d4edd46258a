package endoflife;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalrolin.android.utilities.endoflife.AppEndOfLifeWorker;

/**
 * Builds an AppEndOfLifeWorker from what WorkManager passes; its fields are injected afterwards.
 */
public final class AppEndOfLifeWorkerFactory {
  public static AppEndOfLifeWorker newInstance(Context appContext, WorkerParameters params) {
    return new AppEndOfLifeWorker(appContext, params);
  }
}
