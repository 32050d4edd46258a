/*
 * Creates an Android SQLite driver for the given schema and database file name, bound to the
 * stored application context.
 */
package app.database2

import android.content.Context

class DriverFactory(private val applicationContext: Context) {
    fun createDriver(schema: app.cash.sqldelight.db.SqlSchema<app.cash.sqldelight.db.QueryResult.Value<Unit>>, fileName: String): app.cash.sqldelight.db.SqlDriver {
        return app.cash.sqldelight.driver.android.AndroidSqliteDriver(schema, applicationContext, fileName)
    }
}
