/*
 * Orders track entries for display. Non-null items come before nulls, and race entries come before
 * race headers. Headers sort among themselves by title. Race entries sort by track type value,
 * then race status value, then sort group, then sort value, which counts only in groups 99 and up,
 * and finally by race number.
 */
package account.models

object RaceComparator: Comparator<TrackEntry> {
    /**
     * A null other here means the second item was not a race entry, so -1 puts this entry before
     * it.
     */
    private fun compareEntries(trackEntry: TrackEntry.RaceEntry, other: TrackEntry.RaceEntry?) : Int {
        return if (other != null) {
            if (trackEntry.track.type.value < other.track.type.value) {
                -1
            } else if (trackEntry.track.type.value > other.track.type.value) {
                1
            } else {
                if (trackEntry.race.status.value < other.race.status.value) {
                    -1
                } else if (trackEntry.race.status.value > other.race.status.value) {
                    1
                } else {
                    // Example: two entries in group 99 with sortValue 3 and 5 order by sortValue;
                    // two in group 10 skip sortValue and fall through to number.
                    if (trackEntry.race.sortGroup < other.race.sortGroup) {
                        -1
                    } else if (trackEntry.race.sortGroup > other.race.sortGroup) {
                        1
                    } else {
                        // From group 99 upwards, sortValue decides as well
                        if (trackEntry.race.sortGroup >= 99 && trackEntry.race.sortValue < other.race.sortValue) {
                            -1
                        }
                        else if (trackEntry.race.sortGroup >= 99 && trackEntry.race.sortValue > other.race.sortValue) {
                            1
                        }
                        else {
                            // Compare Number
                            if (trackEntry.number < other.number) {
                                -1
                            } else if (trackEntry.number > other.number) {
                                1
                            } else {
                                0
                            }
                        }
                    }
                }
            }
        }
        else {
            -1
        }
    }

    /**
     * Titles compare by String.compareTo, which is case-sensitive; a null other means the second
     * item was not a header.
     */
    private fun compareHeaders(trackEntry: TrackEntry.RaceHeader, other: TrackEntry.RaceHeader?) : Int {
        return if (other != null) {
            if (trackEntry.title < other.title) {
                -1
            } else if (trackEntry.title > other.title) {
                1
            } else {
                0
            }
        }
        else {
            -1
        }
    }

    override fun compare(first: TrackEntry?, second: TrackEntry?): Int {
        // Nulls sort last: a null first gives 1 and a null second gives -1.
        return if (first == null && second == null) {
            0
        } else if (first == null) {
            1
        } else if (second == null) {
            -1
        } else if (first is TrackEntry.RaceEntry){
            compareEntries(first, second as? TrackEntry.RaceEntry)
        } else if (first is TrackEntry.RaceHeader) {
            // A header placed against an entry returns 1, which mirrors the -1 from
            // compareEntries.
            if (second is TrackEntry.RaceEntry) 1 else compareHeaders(first, second as? TrackEntry.RaceHeader)
        }
        else {
            // Items of any other subtype compare equal to everything.
            0
        }
    }
}
