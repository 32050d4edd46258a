/*
 * Holds one race entry as a serializable value: code, date, race number, details, optional race
 * conditions and track name, each defaulting to empty, zero or null. toString, equals and hashCode
 * are written by hand over the same six fields in the same order, so adding a field means updating
 * all three to keep equal objects hashing alike.
 */
package com.zalrolin.android.data.models.races

import app.util.empty
import java.io.Serializable

class BrinoLix(
    val brisCode: String = String.empty,
    val raceDate: String = String.empty,
    val raceNumber: Int = 0,
    val details: String = String.empty,
    val raceConditions: RaceConditions? = null,
    val trackName: String = String.empty
) : Serializable {

    override fun toString(): String {
        return "BrinoLix(brisCode=$brisCode, raceDate=$raceDate, raceNumber=$raceNumber, details=$details, raceConditions=$raceConditions, trackName=$trackName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrinoLix) return false
        if (brisCode != other.brisCode) return false
        if (raceDate != other.raceDate) return false
        if (raceNumber != other.raceNumber) return false
        if (details != other.details) return false
        // Delegates to RaceConditions.equals, which compares all twenty of its fields, so two
        // entries differing only in status or MTP are unequal.
        if (raceConditions != other.raceConditions) return false
        if (trackName != other.trackName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = brisCode.hashCode()
        result = 31 * result + raceDate.hashCode()
        // The Int is added as is; multiplying by 31 may overflow, which just wraps and is normal
        // for hashing.
        result = 31 * result + raceNumber
        result = 31 * result + details.hashCode()
        // A null raceConditions contributes 0 so that equal null-bearing objects still hash
        // equally.
        result = 31 * result + (raceConditions?.hashCode() ?: 0)
        result = 31 * result + trackName.hashCode()
        return result
    }

}
