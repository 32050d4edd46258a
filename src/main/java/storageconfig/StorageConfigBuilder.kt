package storageconfig

import app.database2.DriverFactory

class StorageConfigBuilder {
    lateinit var driverFactory: DriverFactory

    /**
     * Throws if driverFactory was never set.
     */
    fun build(): StorageConfig = StorageConfig(driverFactory)
}
