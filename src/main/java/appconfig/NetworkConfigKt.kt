package appconfig

/**
 * Get the platform name for the User Agent identifier
 */
fun NetworkConfig.platformName() : String = "Android"
