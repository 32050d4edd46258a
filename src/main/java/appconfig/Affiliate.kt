/*
 * Ties each affiliate to a numeric site id, a display name and a domain. NetworkConfig builds its
 * base URL and user agent from these, and NetworkConfigBuilder turns an Int site id into an
 * affiliate through fromSiteId.
 */
package appconfig

enum class Affiliate( siteId:Int, publicName:String, domain:String ) {
    ZALROLIN( 2800, "Northfield", "northfield.example" ),
    BET_AMERICA( 3000, "Ridgeway", "racing.ridgeway.example" ),
    DRAFT_KINGS( 6200, "Stonebrook", "stonebrook.example" ),
    KEENELAND( 4100, "Maplecrest", "maplecrest.example" ),
    OAKLAWN( 1400, "Elmhaven", "elmhaven.example" );

    companion object {
        private val defaultAffiliate:Affiliate = ZALROLIN
        fun default() : Affiliate = defaultAffiliate

        /**
         * This is a linear scan; an unknown siteId silently falls back to ZALROLIN rather than
         * failing.
         */
        fun fromSiteId(siteId:Int) : Affiliate {
            for( affiliate in Affiliate.entries ) {
                if( affiliate.siteId == siteId ) {
                    return affiliate
                }
            }

            return default()
        }
    }

    val displayName:String
    val siteId:Int
    val domain:String

    /**
     * The constructor parameters are not properties, so init copies them in. Inside init the bare
     * names mean the parameters, which is why this@Affiliate is needed.
     */
    init{ displayName=publicName; this@Affiliate.siteId = siteId; this@Affiliate.domain = domain }
}
