/*
 * Exposes a PageFetcher built from the API client provider. Each read of dataSource creates a new
 * DataSourceImpl from the current value of api.client.
 */
package app.repository

import app.api.ApiClientProvider
import app.database2.TrackDatabase
import app.datasource.DataSourceImpl

class RepositoryFactory(
    private val api: ApiClientProvider,
    private val db: TrackDatabase
) {

    val dataSource: PageFetcher
        get() {
            return DataSourceImpl(api.client)
        }
}
