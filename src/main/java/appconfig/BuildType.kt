/*
 * Build flavours, each with a suffix that NetworkConfig may append to its user agent.
 */
package appconfig

import java.util.Locale

enum class BuildType ( val suffix:String ) {
    DEBUG("SOASTA"),
    RELEASE(""),
    SECURITY("NFD_IS"),
    ;


    companion object {
        fun fromString(buildType:String) : BuildType? {
            val ROOT_LOCALE = Locale.ROOT
            for( type in BuildType.entries ) {
                // Matches the enum name ignoring case; Locale.ROOT keeps the lowercasing the same
                // whatever the device locale is.
                if( type.name.lowercase(ROOT_LOCALE) == buildType.lowercase(ROOT_LOCALE) ) {
                    return type;
                }
            }

            return null
        }
    }
}
