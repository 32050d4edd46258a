/*
 * Room converter pair that stores a BetTypes value as its betCode string and rebuilds it through
 * BetTypes.fromString.
 */
package app.converters

import androidx.room.TypeConverter
import com.zalrolin.android.data.enums.BetTypes

class BetTypeConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toCode(types: BetTypes?): String? =
            types?.betCode

        @JvmStatic
        @TypeConverter
        fun fromCode(s: String?): BetTypes? =
            BetTypes.fromString(s)
    }
}
