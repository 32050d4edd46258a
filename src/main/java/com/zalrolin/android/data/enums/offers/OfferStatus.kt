/*
 * Converts offer states from an ordinal or a name, with Available as the fallback for any
 * unmatched input.
 */
package com.zalrolin.android.data.enums.offers

enum class OfferStatus {
  Available, Active, Ended;

  companion object {
    fun fromOrdinal(index: Int): OfferStatus {
      val offers = values()

      // An index such as -1 or 3 falls outside the three states and yields Available.
      return if (index >= 0 && index < offers.size) {
        offers[index]
      } else {
        Available
      }
    }

    @JvmStatic
    fun fromString(status: String): OfferStatus {
      return try {
        valueOf(status)
      } catch (e: IllegalArgumentException) {
        Available
      }
    }

    @JvmStatic
    fun toString(status: OfferStatus): String {
      return status.name
    }
  }
}
