/*
 * Looks up an OfferClaim by integer code, or null, and clears every code.
 */
package app.dao

import app.model.status.OfferClaim

abstract class ResultCodeDao : BaseDao<OfferClaim>() {

    abstract suspend fun getStatusCode(code: Int): OfferClaim?

    abstract suspend fun deleteAllCodes()
}
