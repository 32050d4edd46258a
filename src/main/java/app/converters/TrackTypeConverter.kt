/*
 * Room converters that persist a non-null TrackType as its Int value and restore it through
 * TrackType.fromInt.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.TrackType

class TrackTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun fromValue(i: Int): TrackType = TrackType.fromInt(i)

        @JvmStatic
        @TypeConverter
        fun toValue(trackType: TrackType): Int = trackType.value
    }
}
