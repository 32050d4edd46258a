/*
 * Supplies app-wide dependencies to Dagger: each @Provides method builds one type, and Dagger
 * fills its parameters, such as the application Context, VolleyCdiApi or EventManager, from other
 * providers. Only the database provider is @Singleton; the rest run per injection, though several
 * return existing shared instances. The cryptography manager depends on the EventManager provided
 * here, which wraps the crash and performance loggers.
 */
package di

import android.content.Context
import analytics.EventManager
import app.adw.ZalrolinAdw
import app.analytics.CrashlyticsLogger
import app.analytics.PerformanceTracker
import app.data.remote.RacingApi
import app.network.volley.VolleyCdiApi
import app.repository.PageFetcher
import app.services.AppServices
import app.settings.CryptographyManager
import app.settings.CryptographyManagerImpl
import app.util.AppExecutors
import app.util.DatabaseMigrations
import app.zendesk.ZenDeskChat
import androidx.room.Room
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.zalrolin.android.data.database.AppDatabase
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Singleton

/**
 * This is the Dependency Injector for global singletons throughout the Application
 */
open class AppModule {

    /**
     * Exposes the Volley client wherever RacingApi is injected; being open, a subclass can return
     * another implementation.
     */
    @Provides
    open fun provideVolleyApi(volleyCdiApi: VolleyCdiApi): RacingApi {

        return volleyCdiApi
    }

    /**
     * Unscoped, so every injection reads the settings object from ZalrolinAdw again.
     */
    @Provides
    fun provideConfig(): PageFetcher = ZalrolinAdw.getInstance().settings

    /**
     * Destructive fallback makes Room drop and recreate tables when no migration path exists,
     * losing stored data; allowMainThreadQueries turns off Room's main-thread check.
     */
    @Provides
    @Singleton
    open fun provideAppServices(@ApplicationContext app: Context): AppServices {
        // Builds the single shared database named "AppDB" and attaches the migration callback.
        return Room.databaseBuilder<AppDatabase>(app, AppDatabase::class.java, "AppDB")
            .fallbackToDestructiveMigration()
            .addCallback(DatabaseMigrations.callback)
            .allowMainThreadQueries()
            .build()
    }

    @Provides
    open fun provideAppExecutors() = AppExecutors.instance

    //region <Event Providers>
    @Provides
    open fun provideCryptographyManager(
        @ApplicationContext app: Context,
        eventManager: EventManager
    ) = CryptographyManagerImpl(
        application = app,
        eventManager = eventManager
    ) as CryptographyManager

    /**
     * Not scoped, so each injection site receives a new EventManager.
     */
    @Provides
    open fun provideEventManager(
        errorLogger: CrashlyticsLogger,
        transactionLogger: PerformanceTracker,
    ): EventManager =
        EventManager(
            errorLogger = errorLogger,
            transactionLogger = transactionLogger,
        )

    /**
     * getInstance returns the default Firebase app's shared instance, so Firebase must be
     * initialized first.
     */
    @Provides
    open fun provideCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @Provides
    open fun providePerformanceTracker(): FirebasePerformance = FirebasePerformance.getInstance()

    @Provides
    open fun provideRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Matches DispatcherProvider.getDispatcher, so injected and non-injected code use the same IO
     * dispatcher.
     */
    @Provides
    open fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO
    //endregion

    @Provides
    open fun provideSettingsLoader(@ApplicationContext app: Context, cdiApi: VolleyCdiApi): ZenDeskChat = ZenDeskChat(
        "eyJzZXR0aW5nc191cmwiOiJodHRwczovL3R3aW5zcGlyZXMuemVuZGVzay5jb20vbW9iaWxlX3Nka19hcGkvc2V0dGluZ3MvMDFIQTU2Sk42WU1CNlpUNFJaWk03WTdBOUsuanNvbiJ9",
        app,
        cdiApi
    )
}
