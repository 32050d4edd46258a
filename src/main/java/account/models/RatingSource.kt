/*
 * Lists the rating source choices a caller can pick between.
 */
package account.models

enum class RatingSource { Expert, Bris, All, None }
