/*
 * Runs a configuration block on a fresh AdwConfigBuilder and returns the built AdwConfig.
 */
package app.adw

fun AdwConfig(block: AdwConfigBuilder.() -> Unit): AdwConfig {
    val builder = AdwConfigBuilder()
    builder.block()

    return builder.build()
}
