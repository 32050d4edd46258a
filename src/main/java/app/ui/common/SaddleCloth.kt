/*
 * Bundles a track type, betting interest, PackedValue and content colour into one value.
 */
package app.ui.common

import androidx.compose.ui.graphics.Color
import com.zalrolin.android.data.enums.TrackType

data class SaddleCloth(
  val trackType: TrackType,
  val bettingInterest: Int,
  val type: PackedValue,
  val contentColor: Color
)
