package util;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.zalrolin.android.utilities.FavoritesWorker;

/**
 * Builds a FavoritesWorker from what WorkManager passes; its fields are injected afterwards.
 */
public final class FavoritesWorkerFactory {
  public static FavoritesWorker newInstance(Context appContext, WorkerParameters params) {
    return new FavoritesWorker(appContext, params);
  }
}
