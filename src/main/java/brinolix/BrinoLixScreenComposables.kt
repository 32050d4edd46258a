/*
 * Holds one shared composable that shows a padded, lazily laid out list with one entry per
 * RaceTypesInformation constant, each a bold header string above a detail string. Keeping the
 * lambda in an object lets callers reuse a single instance.
 */
package brinolix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalrolin.android.data.enums.RaceTypesInformation

@OptIn(ComposeCompilerApi::class)
internal object BrinoLixScreenComposables {
    @Suppress("ObjectPropertyNaming")
    val lambda1 = composableLambdaInstance(-1876302937, false) @Composable {
        LazyColumn(modifier = Modifier.padding(16.dp)) {
            // Entries follow the enum's declaration order, and only the header and detail resource
            // ids of each constant are read.
            items(RaceTypesInformation.values().toList()) {
                Column {
                    Text(
                        text = stringResource(id = it.header),
                        style = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold)
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = it.detail)
                    )
                    // The trailing spacer separates this entry from the next, matching the 10 dp
                    // gap between the header and the detail.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    } as @Composable () -> Unit
}
