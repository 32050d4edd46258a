/*
 * Builds an expert picks model from a SyriMexResponse, matching each picked program number to the
 * race's runners to make SaddleClothRunner entries. The data class passes its shared fields up to
 * PicksModel, and its init block then sets the inherited title, analysis text and analysis
 * visibility.
 */
package com.zalrolin.android.data.models

import app.race.Runner
import app.race.SaddleClothRunner
import app.util.getEmpty
import app.util.normalize
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.models.SyriMexResponse

data class SyriMex(
    override val picks: List<SaddleClothRunner> = listOf(),
    override val header: String = String.getEmpty(),
    override val imageUrl: String = String.getEmpty(),
    override val trackType: TrackType = TrackType.Thoroughbred,
    val expertName: String = String.getEmpty(),
    val comment: String = String.getEmpty(),
    val raceNumber: Int? = null,
    val brisCode: String = String.getEmpty(),
    val videoUrl: String? = null,
    val syriMexBio: String? = null
): PicksModel(
    picks,
    header,
    imageUrl,
    trackType
) {
    /**
     * Runs after construction, so analysisVisible reflects the final videoUrl. It is true only
     * when videoUrl is non-null and not blank.
     */
    init {
        titleRes = R.string.expert_pick_name_default
        analysisRes = R.string.expert_picks_watch_video
        analysisVisible = videoUrl.isNullOrBlank().not()
    }

    companion object {
        fun fromResponse(
            response: SyriMexResponse,
            raceNumber: Int,
            trackType: TrackType,
            brisCode: String,
            runners: List<Runner>
        ): SyriMex {
            // directUrl wins over directUrlHls. When both are null or blank, videoUrl stays null
            // and the analysis link is hidden.
            var url: String? = null
            if (response.directUrl.isNullOrBlank().not()) {
                url = response.directUrl
            } else if (response.directUrlHls.isNullOrBlank().not()) {
                url = response.directUrlHls
            }

            return SyriMex(
                expertName = response.expertName ?: String.getEmpty(),
                imageUrl = response.expertImageUrl ?: String.getEmpty(),
                picks = response.syriMex?.filterNotNull()?.mapNotNull { str ->
                    var saddleClothRunner: SaddleClothRunner? = null
                    // A pick is kept only if its normalized text parses as an Int. Other picks
                    // yield null and mapNotNull drops them, so picks can be shorter than the
                    // response list.
                    val number = str.normalize().toIntOrNull()
                    // The lookup compares the raw string, not the normalized one. With no match
                    // the entry is still kept, with isInRace false, isScratched false and an empty
                    // runnerName.
                    val runner = runners.find { str == it.programNumber2 }
                    if (number != null) {
                        saddleClothRunner = SaddleClothRunner(
                            programNumber = str,
                            bettingInterest = number,
                            isScratched = runner?.isScratched ?: false,
                            isInRace = runner != null,
                            runnerName = runner?.let { it.name } ?: String.getEmpty()
                        )
                    }
                    saddleClothRunner
                } ?: listOf(),
                header = response.header ?: String.getEmpty(),
                comment = response.comment ?: String.getEmpty(),
                raceNumber = raceNumber,
                trackType = trackType,
                brisCode = brisCode,
                videoUrl = url,
                syriMexBio = response.expertBio ?: String.getEmpty(),
            )
        }
    }
}
