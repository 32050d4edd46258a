/*
 * Holds the fixed settings for network calls and derives a base URL and a user-agent string from
 * them. Both are computed again on every read. Only affiliate can be read from outside. equals,
 * hashCode and toString cover all seven fields, so two configs built from the same inputs compare
 * equal.
 */
package appconfig

import app.util.empty

class NetworkConfig (
    val affiliate:Affiliate,
    private val environment: Environment2,
    private val appId:String,
    private val appVersion:String,
    private val buildNumber:Long,
    private val osVersion:String,
    private val buildType:BuildType
)  {

    val baseUrl:String
        get() {
            return "https://" + environment.subdomain + "." + affiliate.domain
        }

    val userAgent:String
        get() {
            // SECURITY builds keep their suffix even in production. Other types drop it there, so
            // DEBUG adds SOASTA only outside production, and RELEASE adds nothing anywhere.
            val agentBuildType:String = if( buildType == BuildType.SECURITY ) {
                buildType.suffix
            } else if( environment == Environment2.PRODUCTION ) {
                String.empty()
            } else {
                buildType.suffix
            }
            // The suffix follows the OS version with no separator. With the builder defaults the
            // result is Northfield/0.0.19 (com.northfield.adw; build 19; Android Unknown).
            return ( "" + affiliate.displayName + "/" + appVersion + " ("
                    + appId + "; build " + buildNumber + "; " + platformName()
                    + " " + osVersion
                    + agentBuildType
                    + ")")
        }

    override fun equals(other: Any?): Boolean {
        if( this === other ) {
            return true
        }
        if( other !is NetworkConfig ) {
            return false
        }

        if( affiliate != other.affiliate ) {
            return false
        } else if( environment != other.environment ) {
            return false
        } else if( appId != other.appId ) {
            return false
        } else if( appVersion != other.appVersion ) {
            return false
        } else if( buildNumber != other.buildNumber ) {
            return false
        } else if( osVersion != other.osVersion ) {
            return false
        } else return buildType == other.buildType
    }

    override fun hashCode(): Int {
        var result = affiliate.hashCode( )
        result = 31 * result + environment.hashCode( )
        result = 31 * result + appId.hashCode( )
        result = 31 * result + appVersion.hashCode( )
        result = 31 * result + buildNumber.hashCode( )
        result = 31 * result + osVersion.hashCode( )
        result = 31 * result + buildType.hashCode( )
        return result
    }

    override fun toString( ): String {
        return ( "NetworkConfig(affiliate=" + affiliate + ", environment=" + environment + ", appId="
                + appId + ", appVersion=" + appVersion + ", buildNumber=" + buildNumber
                + ", osVersion=" + osVersion + ", buildType=" + buildType + ")" )
    }

}
