/*
 * Opens the track database on the first read of database, using the configured driver factory and
 * a fixed file name. Later reads reuse that same instance.
 */
package database

import app.database2.DatabaseFactory
import app.database2.TrackDatabase
import storageconfig.StorageConfig

class AdwDatabaseHolder(
    private val config: StorageConfig
) {
    /**
     * The default lazy is synchronized, so concurrent first reads create only one driver.
     */
    private val lazyDatabase: Lazy<TrackDatabase> = lazy {
        val builder = config.driverFactory
        val driver = builder.createDriver(DatabaseFactory.createDriverSchema(), "AdwDatabase.db")
        TrackDatabase(driver)
    }
    val database: TrackDatabase
        get() = lazyDatabase.value
}
