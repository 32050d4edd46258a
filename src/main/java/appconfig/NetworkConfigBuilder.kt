/*
 * Mutable settings with defaults; build turns them into a NetworkConfig and resolves siteId
 * through Affiliate.fromSiteId.
 */
package appconfig

class NetworkConfigBuilder() {
    var environment:Environment2 = Environment2.ITE
    var siteId:Int = Affiliate.default().siteId
    var appId:String = "com.northfield.adw"
    var appVersion:String = "0.0.19"
    /**
     * Set once from the default version: "0.0.19" becomes "0019", which parses as 19. Changing
     * appVersion later does not update it.
     */
    var buildNumber:Long = appVersion.replace(".","").toLong()
    var osVersion:String = "Unknown"
    var buildType:BuildType = BuildType.RELEASE

    fun build() : NetworkConfig {
        return(
                NetworkConfig( Affiliate.fromSiteId(siteId),
                    this.environment,
                    this.appId,
                    this.appVersion,
                    this.buildNumber,
                    this.osVersion,
                    this.buildType )
                )
    }

}
