/*
 * Each method assigns one field of a FavoritesWorker that already exists, so these values are not
 * there while its constructor runs; nothing here checks for null, and a second call for a field
 * overwrites the first.
 */
package util;

import analytics.EventManager;

import app.repositories.FavoritesRepository;

import com.zalrolin.android.data.repositories.TrackRepository;
import com.zalrolin.android.utilities.FavoritesWorker;

/**
 * Sets the injected fields of a FavoritesWorker. The setters write the fields directly.
 */
public final class FavoritesWorkerMembersInjector {
  public static void injectTrackRepo(FavoritesWorker instance, TrackRepository trackRepo) {
    instance.trackRepo = trackRepo;
  }

  public static void injectFavoritesRepo(FavoritesWorker instance,
      FavoritesRepository favoritesRepo) {
    instance.favoritesRepo = favoritesRepo;
  }

  public static void injectEventManager(FavoritesWorker instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
