/*
 * Two stateless composables draw a pick entry as a row with a profile image and then a column of
 * texts. The image comes from the drawable in imageRes when one is set, and otherwise from
 * imageUrl. Both resolve the header the same way: the model's header, then the title resource,
 * then an empty string. Both add an analysis link when the model allows it. CombinedPickProfile
 * also shows either a selection card or a runner row beneath the header, chosen by showAnalysis.
 * Selection, check state and visibility come from parameters and the model, and clicks go back
 * through the callbacks.
 */
package app.syrimex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.common.HyperlinkedText
import app.ui.common.ImageProfileFromUrl
import app.ui.common.ImageProfileWithAdd
import app.ui.common.SaddleClothRow
import app.util.getEmpty
import com.zalrolin.android.data.models.PicksModel

/**
 * isChecked and onPicksClicked only reach the screen through PickSelectionCard, so they have no
 * effect unless showAnalysis is true.
 */
@Composable
fun CombinedPickProfile(
    modifier: Modifier = Modifier,
    picksCard: PicksModel,
    isSelected: Boolean,
    showImageAdd: Boolean = false,
    showAnalysis: Boolean = false,
    isChecked: Boolean = false,
    onSourceClick: () -> Unit = {},
    onPicksClicked: () -> Unit,
    onImageClick: () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both image branches share this modifier, so the image is 50dp across when selected and
        // 30dp otherwise, whichever source is used.
        val imageModifier = Modifier
            .size(if (isSelected) 50.dp else 30.dp)
            .align(Alignment.CenterVertically)
        // A local resource takes priority over the URL. In this branch showPicksInfo is always
        // true, so showImageAdd only matters for URL images. The !! relies on the null check on
        // this line.
        if (picksCard.imageRes != null) {
            ImageProfileWithAdd(
                modifier = imageModifier,
                imageRes = picksCard.imageRes!!,
                showPicksInfo = true,
                onImageClickAction = onImageClick
            )
        } else {
            ImageProfileFromUrl(
                modifier = imageModifier,
                imageUrl = picksCard.imageUrl,
                showPicksInfo = showImageAdd,
                onImageClickAction = onImageClick
            )
        }

        // Profile Texts
        Column(
            modifier = Modifier
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A blank header falls back to the title resource, then to an empty string
                val header =
                    picksCard.header.ifBlank {
                        null
                    } ?:
                    picksCard.titleRes?.let {
                        stringResource(id = it)
                    } ?:
                    String.getEmpty()
                // Weights 3 and 1 with fill = false let the header take at most three quarters of
                // the width it shares with the analysis link, without growing past its own
                // content. Anything longer is cut to one line with an ellipsis.
                Text(
                    modifier = Modifier.weight(3f, fill = false),
                    text = header.uppercase(),
                    style = if (isSelected) {
                        MaterialTheme.typography.h6
                    } else {
                        MaterialTheme.typography.subtitle1
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The link appears only when analysisVisible is true and analysisRes is non-null.
                // The same string resource is passed as both the message and the link text.
                if (picksCard.analysisVisible) {
                    picksCard.analysisRes?.let { analysis ->
                        if (isSelected) {
                            // When selected, this 5dp spacer adds to the link's own 5dp start
                            // padding, giving a 10dp gap after the header.
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                        HyperlinkedText(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .padding(start = 5.dp),
                            message = stringResource(analysis),
                            linkText = stringResource(analysis),
                            textStyle = MaterialTheme.typography.subtitle1,
                            onClick = onSourceClick
                        )
                    }
                }
            }
            // showAnalysis picks the content below the header: the checkable selection card, or
            // otherwise the runners of the pick drawn for the card's track type.
            if (showAnalysis) {
                PickSelectionCard(
                    modifier = Modifier.padding(vertical = 8.dp),
                    isChecked = isChecked,
                    pickCard = picksCard,
                    onPicksClicked = onPicksClicked,
                    isSelected = isSelected
                )
            } else {
                SaddleClothRow(
                    trackType = picksCard.trackType,
                    runners = picksCard.picks,
                    modifier = Modifier.padding(SelectedPadding)
                )
            }
        }
    }
}

/**
 * This variant aligns its row to the top. Its column holds only the header and, below it, the
 * optional analysis link, with no selection card or runner row.
 */
@Composable
fun PicksProfile(
    modifier: Modifier = Modifier,
    picksCard: PicksModel,
    isSelected: Boolean,
    showImageAdd: Boolean = false,
    onSourceClick: () -> Unit = {},
    onImageClick: () -> Unit = { }
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This is the same image rule as above with the condition reversed. Only the URL branch
        // sets the 50dp or 30dp size here.
        if (picksCard.imageRes == null) {
            ImageProfileFromUrl(
                modifier = Modifier
                    .size(if (isSelected) 50.dp else 30.dp)
                    .align(Alignment.CenterVertically),
                imageUrl = picksCard.imageUrl,
                showPicksInfo = showImageAdd,
                onImageClickAction = onImageClick
            )
        } else {
            ImageProfileWithAdd(
                imageRes = picksCard.imageRes!!,
                showPicksInfo = true,
                onImageClickAction = onImageClick
            )
        }
        // Profile Texts
        Column(
            modifier = Modifier
                .padding(start = if (isSelected) 10.dp else 5.dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank header falls back to the title resource, then to an empty string
            val header =
                picksCard.header.ifBlank {
                    null
                } ?:
                picksCard.titleRes?.let {
                    stringResource(it)
                } ?:
                String.getEmpty()
            // The header is uppercased only when picksCard.checked is true, and it has no line
            // limit. CombinedPickProfile, by contrast, always uppercases the header and keeps it
            // to one line.
            Text(
                text = if (picksCard.checked) {
                    header.uppercase()
                } else {
                    header
                },
                style = if (isSelected) {
                    MaterialTheme.typography.h6
                } else {
                    MaterialTheme.typography.subtitle1
                }
            )


            if (picksCard.analysisVisible) {
                picksCard.analysisRes?.let { analysis ->
                    if (isSelected) {
                        Spacer(modifier = Modifier.width(5.dp))
                    }
                    // The link sits under the header in the column and uses the smaller subtitle2
                    // style.
                    HyperlinkedText(
                        message = stringResource(analysis),
                        linkText = stringResource(analysis),
                        textStyle = MaterialTheme.typography.subtitle2,
                        onClick = onSourceClick
                    )
                }
            }
        }
    }
}
