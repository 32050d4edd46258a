package storageconfig

import app.database2.DriverFactory

/**
 * Where the SDK's database driver comes from.
 */
class StorageConfig(
    val driverFactory: DriverFactory
)
