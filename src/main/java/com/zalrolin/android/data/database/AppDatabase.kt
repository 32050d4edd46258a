/*
 * Declares the Room database schema. The annotation lists every entity class stored: races,
 * runners, tracks, account transactions, feature toggles, offers, favorites, and stats records,
 * including nested classes of DamSireStats, HandicappingStats and StatsEntry. Room generates the
 * concrete implementation at build time from this abstract RoomDatabase subclass. The schema
 * version is 1. Changing any listed entity's columns means raising the version and supplying a
 * migration, or Room fails when it opens an existing database.
 */
package com.zalrolin.android.data.database

import account.models.AccountTransaction
import account.models.FeatureToggle
import androidx.room.Database
import androidx.room.RoomDatabase
import app.favorites.FavoriteEntity
import app.favorites.FavoriteItemRace
import app.favorites.FavoritePerson
import app.favorites.FavoriteRunner
import app.model.DamSireStats
import app.model.HandicappingRecord
import app.model.HandicappingStat
import app.model.HandicappingStats
import app.model.PastPerformanceRace
import app.model.RunnerStats
import app.model.RunnerStatsComment
import app.model.StatsEntry
import app.model.Workout
import app.model.status.Offer
import app.model.status.OfferClaim
import app.race.FavoriteTrack
import app.race.FeaturedTrack
import app.race.Race
import app.race.Runner
import app.race.Track
import app.services.AppServices

/**
 * Joins the RoomDatabase base with AppServices. It stays abstract, so it cannot be instantiated directly.
 */
@Database(
    entities = [
        Race::class, Runner::class, Track::class, FavoriteTrack::class, FeaturedTrack::class,
        AccountTransaction::class, FeatureToggle::class, Offer::class, OfferClaim::class,
        FavoriteEntity::class, FavoritePerson::class, FavoriteRunner::class, FavoriteItemRace::class,
        RunnerStats::class, RunnerStatsComment::class, Workout::class, PastPerformanceRace::class,
        HandicappingRecord::class, HandicappingStat::class, DamSireStats.DamSireStart::class,
        DamSireStats.DamSireStartDetail::class, HandicappingStats.JockeyStats::class,
        HandicappingStats.TrainerStats::class, HandicappingStats.DriverStats::class,
        StatsEntry.StatsRowEntry::class, StatsEntry.OffspringEntry::class, StatsEntry.TrainerJockeyEntry::class,
        StatsEntry.TrainerSummaryEntry::class, StatsEntry.DriverEntry::class
    ],
    version = 1
)
/**
 * Room's generated subclass must implement every abstract member inherited from AppServices, so
 * each one has to be a form Room supports, such as a getter for a Dao type.
 */
abstract class AppDatabase : RoomDatabase(), AppServices
