/*
 * Draws racing saddle cloths. It holds a table of cloth styles keyed by track type and betting
 * interest, a composable that paints one cloth with its program number, a faded scratched variant,
 * and a row that lays out several runners. SaddleCloth looks up its style through findCloth on
 * cloths and remembers the result for each track type and betting interest. It then picks a
 * painter by PackedValue subtype: a plain fill, a diagonal split, two vertical bands or three
 * horizontal bands. SaddleClothRow and SaddleClothScratched both delegate to SaddleCloth, so its
 * lookup and drawing rules hold for every cloth they show.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import affiliate.theme.getOutlineAccent
import app.race.SaddleClothRunner
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType

/**
 * The [SaddleCloth]s of each track type, looked up by [findCloth].
 */
val cloths = listOf(
    /** ---------------------- Thoroughbred ---------------------- */

    // Saddle cloth 1
    SaddleCloth(
        TrackType.Thoroughbred,
        1,
        PackedValue.PackedValueOnly(Color(0xFFFF1100)),
        Color.White
    ),

    // Saddle cloth 2
    SaddleCloth(
        TrackType.Thoroughbred,
        2,
        PackedValue.PackedValueOnly(Color(0xFFFCFDFC)),
        Color(0xFF444444)
    ),

    // Saddle cloth 3
    SaddleCloth(
        TrackType.Thoroughbred,
        3,
        PackedValue.PackedValueOnly(Color(0xFF2659C2)),
        Color.White
    ),

    // Saddle cloth 4
    SaddleCloth(
        TrackType.Thoroughbred,
        4,
        PackedValue.PackedValueOnly(Color(0xFFF7EB00)),
        Color.Black
    ),

    // Saddle cloth 5
    SaddleCloth(
        TrackType.Thoroughbred,
        5,
        PackedValue.PackedValueOnly(Color(0xFF00AA4F)),
        Color.White
    ),

    // Saddle cloth 6
    SaddleCloth(
        TrackType.Thoroughbred,
        6,
        PackedValue.PackedValueOnly(Color(0xFF35373A)),
        Color(0xFFFDF00B)
    ),

    // Saddle cloth 7
    SaddleCloth(
        TrackType.Thoroughbred,
        7,
        PackedValue.PackedValueOnly(Color(0xFFF47E37)),
        Color(0xFF333333)
    ),

    // Saddle cloth 8
    SaddleCloth(
        TrackType.Thoroughbred,
        8,
        PackedValue.PackedValueOnly(Color(0xFFF8B6C3)),
        Color(0xFF333333)
    ),

    // Saddle cloth 9
    SaddleCloth(
        TrackType.Thoroughbred,
        9,
        PackedValue.PackedValueOnly(Color(0xFF00B5AF)),
        Color(0xFF333333)
    ),

    // Saddle cloth 10
    SaddleCloth(
        TrackType.Thoroughbred,
        10,
        PackedValue.PackedValueOnly(Color(0xFF6510B3)),
        Color.White
    ),

    // Saddle cloth 11
    SaddleCloth(
        TrackType.Thoroughbred,
        11,
        PackedValue.PackedValueOnly(Color(0xFFE8E8E8)),
        Color(0xFFD01117)
    ),

    // Saddle cloth 12
    SaddleCloth(
        TrackType.Thoroughbred,
        12,
        PackedValue.PackedValueOnly(Color(0xFF82C341)),
        Color(0xFF333333)
    ),

    // Saddle cloth 13
    SaddleCloth(
        TrackType.Thoroughbred,
        13,
        PackedValue.PackedValueOnly(Color(0xFF5C2913)),
        Color.White
    ),

    // Saddle cloth 14
    SaddleCloth(
        TrackType.Thoroughbred,
        14,
        PackedValue.PackedValueOnly(Color(0xFF760C30)),
        Color(0xFFF7EB00)
    ),

    // Saddle cloth 15
    SaddleCloth(
        TrackType.Thoroughbred,
        15,
        PackedValue.PackedValueOnly(Color(0xFFB4A87D)),
        Color(0xFF333333)
    ),

    // Saddle cloth 16
    SaddleCloth(
        TrackType.Thoroughbred,
        16,
        PackedValue.PackedValueOnly(Color(0xFFA0C6E9)),
        Color(0xFFF60F60)
    ),

    // Saddle cloth 17
    SaddleCloth(
        TrackType.Thoroughbred,
        17,
        PackedValue.PackedValueOnly(Color(0xFF042A51)),
        Color.White
    ),

    // Saddle cloth 18
    SaddleCloth(
        TrackType.Thoroughbred,
        18,
        PackedValue.PackedValueOnly(Color(0xFF054637)),
        Color(0xFF82C341)
    ),

    // Saddle cloth 19
    SaddleCloth(
        TrackType.Thoroughbred,
        19,
        PackedValue.PackedValueOnly(Color(0xFF0B4C86)),
        Color(0xFFFF0000)
    ),

    // Saddle cloth 20
    SaddleCloth(
        TrackType.Thoroughbred,
        20,
        PackedValue.PackedValueOnly(Color(0xFF9F005B)),
        Color(0xFFF7EB00)
    ),

    // Saddle cloth 21
    SaddleCloth(
        TrackType.Thoroughbred,
        21,
        PackedValue.PackedValueOnly(Color(0xFFC7B4E2)),
        Color(0xFF22013F)
    ),

    // Saddle cloth 22
    SaddleCloth(
        TrackType.Thoroughbred,
        22,
        PackedValue.PackedValueOnly(Color(0xFF40516F)),
        Color.White
    ),

    // Saddle cloth 23
    SaddleCloth(
        TrackType.Thoroughbred,
        23,
        PackedValue.PackedValueOnly(Color(0xFF33AA92)),
        Color(0xFF233F04)
    ),

    // Saddle cloth 24
    SaddleCloth(
        TrackType.Thoroughbred,
        24,
        PackedValue.PackedValueOnly(Color(0xFF466038)),
        Color.White
    ),

    /** ---------------------- Harness ---------------------- */

    // Saddle cloth 1
    SaddleCloth(
        TrackType.Harness,
        1,
        PackedValue.PackedValueOnly(Color(0xFFFF1100)),
        Color.White
    ),

    // Saddle cloth 2
    SaddleCloth(
        TrackType.Harness,
        2,
        PackedValue.PackedValueOnly(Color(0xFF2659C2)),
        Color.White
    ),

    // Saddle cloth 3
    SaddleCloth(
        TrackType.Harness,
        3,
        PackedValue.PackedValueOnly(Color(0xFFFCFDFC)),
        Color(0xFF333333)
    ),

    // Saddle cloth 4
    SaddleCloth(
        TrackType.Harness,
        4,
        PackedValue.PackedValueOnly(Color(0xFF00AA4F)),
        Color.White
    ),

    // Saddle cloth 5
    SaddleCloth(
        TrackType.Harness,
        5,
        PackedValue.PackedValueOnly(Color(0xFF35373A)),
        Color.White
    ),

    // Saddle cloth 6
    SaddleCloth(
        TrackType.Harness,
        6,
        PackedValue.PackedValueOnly(Color(0xFFF7EB00)),
        Color.Black
    ),

    // Saddle cloth 7
    SaddleCloth(
        TrackType.Harness,
        7,
        PackedValue.PackedValueOnly(Color(0xFFF8B6C3)),
        Color.White
    ),

    // Saddle cloth 8
    SaddleCloth(
        TrackType.Harness,
        8,
        PackedValue.PackedValueOnly(Color(0xFF7C8180)),
        Color.White
    ),

    // Saddle cloth 9
    SaddleCloth(
        TrackType.Harness,
        9,
        PackedValue.PackedValueOnly(Color(0xFF6510B3)),
        Color.White
    ),

    // Saddle cloth 10
    SaddleCloth(
        TrackType.Harness,
        10,
        PackedValue.PackedValueWithContent(
            Color(0xFFEE3425),
            Color(0xFF3063AA)
        ),
        Color.White
    ),

    // Saddle cloth 11
    SaddleCloth(
        TrackType.Harness,
        11,
        PackedValue.PackedValueOnly(Color(0xFF79B7FF)),
        Color.White
    ),

    // Saddle cloth 12
    SaddleCloth(
        TrackType.Harness,
        12,
        PackedValue.PackedValueWithContent(
            Color(0xFFEE3425),
            Color.White
        ),
        Color.Black
    ),

    // Saddle cloth 13
    SaddleCloth(
        TrackType.Harness,
        13,
        PackedValue.PackedValueWithContent(
            Color(0xFF06A94E),
            Color.White
        ),
        Color(0xFF333333)
    ),

    // Saddle cloth 14
    SaddleCloth(
        TrackType.Harness,
        14,
        PackedValue.PackedValueWithContent(
            Color(0xFF786328),
            Color.White
        ),
        Color.Black
    ),

    // Saddle cloth 15
    SaddleCloth(
        TrackType.Harness,
        15,
        PackedValue.PackedValueOnly(Color(0xFFFF1100)),
        Color(0xFF333333)
    ),

    // Saddle cloth 16
    SaddleCloth(
        TrackType.Harness,
        16,
        PackedValue.PackedValueOnly(Color(0xFF92CDDC)),
        Color(0xFFF60F60)
    ),

    // Saddle cloth 17
    SaddleCloth(
        TrackType.Harness,
        17,
        PackedValue.PackedValueOnly(Color(0xFF002060)),
        Color.White
    ),

    // Saddle cloth 18
    SaddleCloth(
        TrackType.Harness,
        18,
        PackedValue.PackedValueOnly(Color(0xFF003300)),
        Color(0xFFFFFF00)
    ),

    // Saddle cloth 19
    SaddleCloth(
        TrackType.Harness,
        19,
        PackedValue.PackedValueOnly(Color(0xFF0000FF)),
        Color(0xFFFF0000)
    ),

    // Saddle cloth 20
    SaddleCloth(
        TrackType.Harness,
        20,
        PackedValue.PackedValueOnly(Color(0xFFFF0066)),
        Color(0xFFFFCC00)
    ),

    // Saddle cloth 21
    SaddleCloth(
        TrackType.Harness,
        21,
        PackedValue.PackedValueOnly(Color(0xFFCDBBE5)),
        Color(0xFF1B1464)
    ),

    // Saddle cloth 22
    SaddleCloth(
        TrackType.Harness,
        22,
        PackedValue.PackedValueOnly(Color(0xFF53617D)),
        Color.White
    ),

    // Saddle cloth 23
    SaddleCloth(
        TrackType.Harness,
        23,
        PackedValue.PackedValueOnly(Color(0xFF33B492)),
        Color(0xFF144F40)
    ),

    // Saddle cloth 24
    SaddleCloth(
        TrackType.Harness,
        24,
        PackedValue.PackedValueOnly(Color(0xFF466038)),
        Color.White
    ),

    /** ---------------------- Greyhound ---------------------- */

    // Saddle cloth 1
    SaddleCloth(
        TrackType.Greyhound,
        1,
        PackedValue.PackedValueOnly(Color(0xFFEE3124)),
        Color.White
    ),

    // Saddle cloth 2
    SaddleCloth(
        TrackType.Greyhound,
        2,
        PackedValue.PackedValueOnly(Color(0xFF166BAF)),
        Color.White
    ),

    // Saddle cloth 3
    SaddleCloth(
        TrackType.Greyhound,
        3,
        PackedValue.PackedValueOnly(Color(0xFFFFFFFF)),
        Color.Black
    ),

    // Saddle cloth 4
    SaddleCloth(
        TrackType.Greyhound,
        4,
        PackedValue.PackedValueOnly(Color(0xFF08AD55)),
        Color.White
    ),

    // Saddle cloth 5
    SaddleCloth(
        TrackType.Greyhound,
        5,
        PackedValue.PackedValueOnly(Color(0xFF000000)),
        Color(0xFFD0021B)
    ),

    // Saddle cloth 6
    SaddleCloth(
        TrackType.Greyhound,
        6,
        PackedValue.PackedValueOnly(Color(0xFFFFF326)),
        Color.Black
    ),

    // Saddle cloth 7
    SaddleCloth(
        TrackType.Greyhound,
        7,
        PackedValue.PackedValueWithBackground(
            Color.White,
            Color(0xFF08AD55)
        ),
        Color.Black
    ),

    // Saddle cloth 8
    SaddleCloth(
        TrackType.Greyhound,
        8,
        PackedValue.PackedValueWithBorder(
            Color.Black,
            Color(0xFFFFF326)
        ),
        Color.White
    )
)

/**
 * Finds a [SaddleCloth] instance in the list of previously defined [cloths] with
 * the provided key.
 *
 * If no match is found, a fallback SaddleCloth is returned.
 */
fun List<SaddleCloth>.findCloth(trackType: TrackType, bettingInterest: Int) =
    this.firstOrNull { it.trackType == trackType && it.bettingInterest == bettingInterest }
        ?: SaddleCloth(
            trackType,
            bettingInterest,
            PackedValue.PackedValueOnly(
                Color.LightGray
            ),
            Color.Yellow
        )

/**
 * Paints one cloth that fills its box and centres the program number over it in the cloth's
 * content color. The caller's modifier comes before size(26.dp), so a size the caller sets
 * constrains the 26.dp default. When runnerName is non-empty, a second single-line row formats the
 * name through a string resource and shows it at 60% of fontSize.
 */
@Composable
fun SaddleCloth(
    modifier: Modifier = Modifier,
    programNumber: String,
    trackType: TrackType,
    bettingInterest: Int,
    runnerName: String = String.getEmpty(),
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // Keyed on both lookup inputs, so the linear search through cloths runs again only when the
    // track type or betting interest changes, not on every recomposition. Unknown pairs still
    // yield a cloth: findCloth returns a light gray one with yellow text. Greyhound 9 is one such
    // pair, because the greyhound entries stop at 8.
    val cloth = remember(trackType, bettingInterest) {
        cloths.findCloth(trackType, bettingInterest)
    }

    Box(
        modifier = modifier
            .size(26.dp)
            .drawWithCache {
                // onDrawBehind paints before the Box's children, so the program number and runner
                // name sit on top of the cloth. size here is the box's measured size, so each
                // painter scales to whatever size the modifiers produced.
                onDrawBehind {
                    // Chooses a painter by the cloth's PackedValue subtype. In each two-colour
                    // branch, value is passed as the base colour and secondValue as the overlay
                    // colour.
                    when (val clothRenditionType = cloth.type) {
                        /**
                         * Fills a rectangle with the given color and uses the size of the draw scope.
                         */
                        is PackedValue.PackedValueOnly -> {
                            drawRect(
                                color = clothRenditionType.value
                            )
                        }

                        is PackedValue.PackedValueWithContent -> {
                            // The top-left triangle gets value and the bottom-right triangle gets
                            // secondValue. In the table, Harness 10, 12, 13 and 14 use this kind.
                            drawDiagonalSplit(
                                size,
                                clothRenditionType.value,
                                clothRenditionType.secondValue
                            )
                        }

                        is PackedValue.PackedValueWithBorder -> {
                            // This kind is painted as two vertical bands of secondValue over a
                            // value fill, not as an outline. Greyhound 8 is the only table entry
                            // of this kind.
                            drawTwoDots(
                                size,
                                clothRenditionType.value,
                                clothRenditionType.secondValue
                            )
                        }

                        is PackedValue.PackedValueWithBackground -> {
                            // This kind is painted as a value fill with three horizontal bands of
                            // secondValue. Greyhound 7 is the only table entry of this kind.
                            drawThreeDots(
                                size,
                                clothRenditionType.value,
                                clothRenditionType.secondValue
                            )
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // The number sits in its own Row, so it and the optional name row are both direct Box
        // children, each placed by the Box's centre alignment.
        Row {
            // When fontSize is Unspecified, the Text takes its size from the current text style.
            Text(
                text = programNumber,
                color = cloth.contentColor,
                fontSize = fontSize,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )
        }
        // The name row is added only when a name is given; the default empty string leaves just
        // the number.
        if (runnerName.isNotEmpty()) {
            // fillMaxWidth makes the row as wide as the box, and that width is the bound the
            // weighted Text below stays within.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom
            ) {
                // weight(1f, fill = false) lets the text take only the width it needs, up to the
                // row width, and maxLines = 1 keeps it to one line. For example, a fontSize of
                // 20.sp gives the name 12.sp, and the bottom padding lifts it 4.dp.
                Text(
                    text = stringResource(
                        id = R.string.runner_item_post_position,
                        runnerName
                    ),
                    color = cloth.contentColor,
                    modifier = Modifier
                        .weight(weight = 1f, fill = false)
                        .padding(bottom = 4.dp),
                    // Scaling an unspecified size is not allowed, so it is passed on as it is
                    fontSize = if (fontSize != TextUnit.Unspecified) fontSize.times(.6) else fontSize,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Lays runners out left to right, top-aligned. Each is drawn as a normal or scratched cloth of
 * width by height, with a shadow whose elevation is borderWidth. A runner with an empty
 * programNumber draws neither a cloth nor a spacer.
 */
@Composable
fun SaddleClothRow(
    modifier: Modifier = Modifier,
    trackType: TrackType,
    runners: List<SaddleClothRunner>,
    spacing: Dp = 16.dp,
    width: Dp = 27.dp,
    height: Dp = 27.dp,
    borderWidth: Dp = 2.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // idx counts every runner in the list, including those skipped for an empty program
        // number.
        runners.forEachIndexed { idx, runner ->
            if (runner.programNumber.isNotEmpty()) {
                // A fresh modifier is built for each runner and handed to either variant, so
                // scratched and active cloths get the same size and shadow.
                val clothModifier = Modifier
                    .size(width = width, height = height)
                    .shadow(elevation = borderWidth)

                when {
                    // isScratched selects the faded variant. Both variants get the same track type
                    // and betting interest, so the cloth colours match.
                    !runner.isScratched -> {
                        SaddleCloth(
                            modifier = clothModifier,
                            programNumber = runner.programNumber,
                            trackType = trackType,
                            bettingInterest = runner.bettingInterest
                        )
                    }

                    else -> {
                        SaddleClothScratched(
                            modifier = clothModifier,
                            programNumber = runner.programNumber,
                            trackType = trackType,
                            bettingInterest = runner.bettingInterest
                        )
                    }
                }

                when {
                    // A spacer follows each drawn cloth except the one at the list's last index,
                    // so no gap is added after that runner.
                    idx != runners.lastIndex -> {
                        // size(spacing) adds spacing of horizontal gap. Because it is square, it
                        // also gives the row at least spacing of height.
                        Spacer(modifier = Modifier.size(spacing))
                    }
                }
            }
        }
    }
}

/**
 * Shows a cloth with a scratched label beneath it, both faded to 25% opacity in one centred
 * column. The caller's modifier goes to the inner SaddleCloth, not to the column, so the size and
 * shadow set by SaddleClothRow shape the cloth only.
 */
@Composable
fun SaddleClothScratched(
    modifier: Modifier = Modifier,
    programNumber: String,
    trackType: TrackType,
    bettingInterest: Int,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // The label is 2 sp smaller than the cloth's font; for example, 14.sp gives 12.sp. With no
    // font size given, the label uses 10.sp.
    val textSize = when {
        fontSize != TextUnit.Unspecified -> {
            // value takes the number without its unit and .sp applies sp, so the result is always
            // in sp.
            fontSize.value.minus(other = 2f).sp
        }

        else -> 10.sp
    }

    // Copies labelLarge so only the size changes; every other style attribute comes from the
    // theme.
    val appliedTextStyle = MaterialTheme.typography.labelLarge.copy(
        fontSize = textSize
    )

    // alpha(.25f) on the column fades the cloth and the label together.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .alpha(alpha = .25f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // fontSize is passed through unchanged, so the program number matches a non-scratched
        // cloth of the same font size.
        SaddleCloth(
            modifier = modifier,
            programNumber = programNumber,
            trackType = trackType,
            bettingInterest = bettingInterest,
            fontSize = fontSize
        )
        Spacer(modifier = Modifier.height(height = 4.dp))
        // wrapContentWidth keeps the label at its text width, so the column's horizontal centring
        // places it under the cloth.
        Text(
            text = stringResource(id = R.string.runner_scratched),
            modifier = Modifier
                .wrapContentWidth(),
            color = MaterialTheme.colorScheme.getOutlineAccent(),
            textAlign = TextAlign.Center,
            style = appliedTextStyle
        )
    }
}

/**
 * Creates a closed triangle path with the provided vertices.
 */
private fun trianglePath(p1: Offset, p2: Offset, p3: Offset) = Path().apply {
    // Starts at p1 and draws edges to p2 and p3; close() adds the edge back to p1, so the path
    // fills as a solid triangle.
    moveTo(p1.x, p1.y)
    lineTo(p2.x, p2.y)
    lineTo(p3.x, p3.y)
    close()
}

fun DrawScope.drawThreeDots(size: Size, background: Color, dotColor: Color) {
    // Forwards unchanged: background fills the box and dotColor paints three full-width horizontal
    // bands.
    drawThreeDotsFill(size, background, dotColor)
}

fun DrawScope.drawDiagonalSplit(size: Size, background: Color, dotColor: Color) {
    // Forwards unchanged: background fills the top-left triangle and dotColor fills the
    // bottom-right one.
    drawDiagonalSplitFill(size, background, dotColor)
}

fun DrawScope.drawTwoDots(size: Size, background: Color, dotColor: Color) {
    // Forwards unchanged: background fills the box and dotColor paints two full-height vertical
    // bands.
    drawTwoDotsFill(size, background, dotColor)
}

/**
 * Each band is full width and 18% of the height, starting at 10.5%, 44% and 77.5% of the height.
 * For a 100 px height the bands cover 10.5–28.5, 44–62 and 77.5–95.5. That leaves 15.5 px between
 * bands, 10.5 px above the first and 4.5 px below the last.
 */
private fun DrawScope.drawThreeDotsFill(size: Size, background: Color, dotColor: Color) {
    val dotSize = Size(size.width, size.height * .18f)
    // The background is drawn first, so the bands paint over it.
    drawRect(color = background)
    drawRect(color = dotColor, topLeft = Offset(0f, (size.height * .105f)), size = dotSize)
    drawRect(color = dotColor, topLeft = Offset(0f, (size.height * .44f)), size = dotSize)
    drawRect(color = dotColor, topLeft = Offset(0f, (size.height * .775f)), size = dotSize)
}

/**
 * Splits the box along the diagonal from the top-right to the bottom-left corner. The two
 * triangles share that edge and together cover the whole box. For 26×26 px they are
 * (0,0),(26,0),(0,26) and (26,0),(26,26),(0,26).
 */
private fun DrawScope.drawDiagonalSplitFill(size: Size, background: Color, dotColor: Color) {
    val path = trianglePath(
        Offset(0f, 0f),
        Offset(size.width, 0f),
        Offset(0f, size.height)
    )

    val secondaryPath = trianglePath(
        Offset(size.width, 0f),
        Offset(size.width, size.height),
        Offset(0f, size.height)
    )
    drawPath(
        path = path,
        color = background
    )
    // Drawn after the first triangle, so where their edges overlap, dotColor is on top.
    drawPath(
        path = secondaryPath,
        color = dotColor
    )
}

/**
 * Two vertical bands, each 18% of the width and full height, start at 16% and 66% of the width.
 * For a 100 px width they cover 16–34 and 66–84. That leaves equal 16 px margins on both sides and
 * a 32 px gap between the bands.
 */
private fun DrawScope.drawTwoDotsFill(size: Size, background: Color, dotColor: Color) {
    val dotSize = Size(size.width * .18f, size.height)
    // The background is drawn first, so both bands paint over it.
    drawRect(color = background)
    drawRect(color = dotColor, topLeft = Offset((size.width * .16f), 0f), size = dotSize)
    drawRect(color = dotColor, topLeft = Offset((size.width * .66f), 0f), size = dotSize)
}
