/*
 * Immutable pair of storage and network settings that configure the client.
 */
package app.adw

import appconfig.NetworkConfig
import storageconfig.StorageConfig

data class AdwConfig(
    val storageConfig: StorageConfig,
    val networkConfig: NetworkConfig
)
