/*
 * Room converters that store a non-null TrackRaceStatus as its Int value and rebuild it with
 * TrackRaceStatus.fromInt.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.TrackRaceStatus

class TrackRaceStatusConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromValue(i: Int): TrackRaceStatus = TrackRaceStatus.fromInt(i)

        @JvmStatic
        @TypeConverter
        fun toValue(status: TrackRaceStatus): Int = status.value
    }
}
