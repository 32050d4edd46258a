package com.zalrolin.android.data.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalrolin.android.data.enums.TrackType
import app.race.SaddleClothRunner
import app.util.getEmpty
import java.io.Serializable

/**
 * Base class representing a set of picks.
 *
 * @property picks The list of picks, represented by [SaddleClothRunner]s.
 * @property header The header text of the picks.
 * @property imageUrl The url to the image associated with the picks.
 * @property trackType The type of track for the picks.
 *
 * @constructor Create a set of picks represented as a [PicksModel].
 */
abstract class PicksModel(
    open val picks: List<SaddleClothRunner> = emptyList(),
    open val header: String = String.getEmpty(),
    open val imageUrl: String = String.getEmpty(),
    open val trackType: TrackType = TrackType.Thoroughbred,
) : Serializable {
    /**
     * Whether the picks are selected or not.
     */
    var checked: Boolean = false
        /**
         * Only PicksModel itself can change this; subclasses and callers can read it but not
         * assign it.
         */
        private set

    /**
     * The resource number of the picks title.
     */
    @StringRes
    var titleRes: Int? = null
        /**
         * Subclasses assign this in their init blocks; null means no title resource is set.
         */
        protected set

    /**
     * The resource number of the picks analysis.
     */
    @StringRes
    var analysisRes: Int? = null
        protected set

    /**
     * Whether to show the analysis text associated
     * with this pick set or not.
     */
    var analysisVisible: Boolean = false
        protected set

    /**
     * The resource number of the image representing the provider.
     */
    @DrawableRes
    var imageRes: Int? = null
        /**
         * Null means no provider image; subclasses set it in init.
         */
        protected set
}
