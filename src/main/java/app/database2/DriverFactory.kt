package app.database2

import android.content.Context

class DriverFactory(private val applicationContext: Context) {
    /**
     * Nothing is cached here. Each call passes the stored context, schema and file name straight
     * through.
     */
    fun createDriver(schema: e5.d_2, fileName: String): e5.c_2 {
        return f5.b_2(schema, applicationContext, fileName)
    }
}
