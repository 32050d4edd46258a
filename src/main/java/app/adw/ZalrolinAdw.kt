/*
 * Process-wide holder that lazily wires a network client and a database holder into a repository
 * factory, and exposes that factory's data source as settings. Reading settings first builds the
 * repository, which in turn builds both services, so nothing is created until then. initialize
 * must run before getInstance, which throws otherwise.
 */
package app.adw

import adw.plugin.AdwClient
import app.repository.PageFetcher
import app.repository.RacesRepository
import app.repository.RepositoryFactory
import database.AdwDatabaseHolder

class ZalrolinAdw(private val config : AdwConfig) {

    /**
     * Builds the AdwClient from the network configuration, only on first read.
     */
    private val storageServiceLazy = lazy {
        AdwClient(config.networkConfig)
    }

    private val networkServiceLazy = lazy {
        AdwDatabaseHolder(config.storageConfig)
    }

    private val repositoryLazy = lazy {
        RepositoryFactory(
            storageService.api,
            networkService.database
        )
    }

    private val sessionRepositoryLazy = lazy {
        RacesRepository(
            storageService.api.client,
            networkService.database
        )
    }

    private val settingsLazy = lazy {
        repository.dataSource
    }

    private val storageService: AdwClient by storageServiceLazy
    private val networkService: AdwDatabaseHolder by networkServiceLazy
    private val repository: RepositoryFactory by repositoryLazy

    val settings: PageFetcher by settingsLazy

    companion object {
        private var instance: ZalrolinAdw? = null

        fun getInstance(): ZalrolinAdw {
            return instance ?: throw IllegalStateException("ZalrolinAdw has not been initialized.")
        }

        /**
         * Each call replaces the stored instance, so services built lazily by an earlier instance
         * are no longer reachable through getInstance.
         */
        fun initialize(adwConfig: AdwConfig) {
            instance = ZalrolinAdw(adwConfig)
        }
    }
}
