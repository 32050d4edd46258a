/*
 * Deployment environments, each keyed by the subdomain NetworkConfig puts in front of the
 * affiliate domain; fromString returns null when no entry matches.
 */
package appconfig

import java.util.Locale

enum class Environment2( val subdomain:String ) {
    DEV( "dev" ),
    ITE( "ite" ),
    STE( "ste" ),
    LOAD_TEST( "loadTest" ),
    PRODUCTION( "www" ),
    ;

    companion object {
        fun fromString(env:String) : Environment2? {
            val ROOT_LOCALE = Locale.ROOT
            for( environment in Environment2.entries ) {
                if( environment.subdomain.lowercase(ROOT_LOCALE) == env.lowercase(ROOT_LOCALE) ) {
                    return environment
                }

                if( environment.name.lowercase(ROOT_LOCALE).replace("_","") == env.lowercase(ROOT_LOCALE)) {
                    return environment
                }
            }

            return null
        }
    }
}
