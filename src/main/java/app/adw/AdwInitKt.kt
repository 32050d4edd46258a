/*
 * Builds an AdwConfig from the Android context and two configuration strings, then installs it as
 * the global ZalrolinAdw instance.
 */
package app.adw

import android.content.Context
import android.os.Build
import app.database2.DriverFactory
import appconfig.BuildType
import appconfig.Environment2

fun ZalrolinAdw.Companion.initAdw(
    context: Context,
    siteId: Int,
    environment: String,
    buildType: String
) {
    val applicationId = context.packageName
    val packageInfo = context.packageManager.getPackageInfo(applicationId, 0)
    // Both strings are parsed before initialize runs, so an unparseable value throws and leaves
    // any existing instance unchanged.
    val environment2 = Environment2.fromString(environment)
        ?: throw IllegalArgumentException("Could not parse a network environment from: $environment.")
    val buildType2 = BuildType.fromString(buildType)
        ?: throw IllegalArgumentException("Could not parse a build type from: $buildType")

    ZalrolinAdw.initialize(AdwConfig {
        storage {
            // Passes the application context rather than the given one, so a short-lived context
            // such as an Activity is not handed to the driver factory.
            this.driverFactory = DriverFactory(applicationContext = context.applicationContext)
        }
        network {
            this.siteId = siteId
            this.appId = applicationId
            this.appVersion = packageInfo.versionName
            // versionCode is an Int widened to Long, so 42 becomes 42L.
            this.buildNumber = packageInfo.versionCode.toLong()
            this.environment = environment2
            this.osVersion = Build.VERSION.RELEASE
            this.buildType = buildType2
        }
    })
}
