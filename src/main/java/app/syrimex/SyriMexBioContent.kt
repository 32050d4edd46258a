/*
 * Lays out an expert's picture, name and bio in a full-width column that stacks from the top,
 * aligns to the start and sits 12 dp below its top edge. Three accessibility labels are read from
 * string resources first, so each child can attach its own content description. The picture is
 * sized from a dimension resource and clipped to a circle, with an account-circle drawable passed
 * as the placeholder. Name and bio are centered text with the same 12 dp top and 20 dp side
 * padding. Every parameter defaults to String.getEmpty().
 */
package app.syrimex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.LoadImage
import app.util.getEmpty
import com.zalrolin.android.R

/**
 * Composable that displays an expert pick's bio content
 * @param imageUrl String url for expert image
 * @param name String name for expert
 * @param bio String full detail for expert's bio
 */
@Composable
fun SyriMexBioContent(
    imageUrl: String = String.getEmpty(),
    name: String = String.getEmpty(),
    bio: String = String.getEmpty()
) {
    // The labels are resolved here in composable scope because the semantics lambdas below are not
    // composable and cannot call stringResource.
    val expertNameField = stringResource(id = R.string.expert_name_field)
    val expertBioDetailSection = stringResource(id = R.string.expert_bio_detail_section)
    val expertImage = stringResource(id = R.string.expert_image)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val expertImageSize = dimensionResource(id = R.dimen.expert_image_size)
        // The clip comes after size in the modifier chain, so the circle is cut from the
        // expertImageSize square.
        LoadImage(
            modifier = Modifier
                .size(expertImageSize)
                .semantics(
                    mergeDescendants = false
                ) {
                    // With mergeDescendants set to false, this label stays on the image node
                    // alone.
                    contentDescription = expertImage
                }
                .align(Alignment.Start)
                .clip(CircleShape),
            url = imageUrl,
            placeholder = painterResource(id = R.drawable.account_circle)
        )
        Text(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp)
                .semantics {
                    // The label is a fixed resource string and does not change with the name
                    // value.
                    contentDescription = expertNameField
                },
            text = name,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Text(
            modifier = Modifier
                .fillMaxHeight()
                .padding(top = 12.dp)
                .padding(horizontal = 20.dp)
                .semantics {
                    // No style is passed here, unlike the name text, so the bio uses the default
                    // text style.
                    contentDescription = expertBioDetailSection
                },
            text = bio,
            textAlign = TextAlign.Center
        )
    }
}
