/*
 * Collects the storage and network configurations through nested builder lambdas and combines them
 * into an AdwConfig once both have been set.
 */
package app.adw

import appconfig.NetworkConfig
import appconfig.NetworkConfigBuilder
import storageconfig.StorageConfig
import storageconfig.StorageConfigBuilder

class AdwConfigBuilder {
    lateinit var storageConfig: StorageConfig
    lateinit var networkConfig: NetworkConfig

    /**
     * Runs the caller's block on a fresh builder and stores the built result; calling it again
     * replaces the earlier configuration.
     */
    fun storage(setup: StorageConfigBuilder.() -> Unit) {
        val builder = StorageConfigBuilder()
        setup(builder)
        storageConfig = builder.build()
    }

    fun network(setup: NetworkConfigBuilder.() -> Unit) {
        val builder = NetworkConfigBuilder()
        setup(builder)
        networkConfig = builder.build()
    }

    /**
     * Storage is checked first, so when neither section was given, only the storage error is
     * reported.
     */
    fun build(): AdwConfig {
        if (!::storageConfig.isInitialized) {
            throw IllegalStateException("You must include a storage configuration.")
        }
        if (!::networkConfig.isInitialized) {
            throw IllegalStateException("You must include a network configuration.")
        }

        return AdwConfig(storageConfig, networkConfig)
    }
}
