/*
 * A sealed set of colour holders: each carries a primary Color, and three of the four subclasses
 * add a secondValue colour alongside it.
 */
package app.ui.common

import androidx.compose.ui.graphics.Color

public sealed class PackedValue(public val value: Color) {
    public class PackedValueWithContent(v: Color, public val secondValue: Color) :
        PackedValue(v)

    public class PackedValueOnly(v: Color) : PackedValue(v)

    public class PackedValueWithBackground(v: Color, public val secondValue: Color) :
        PackedValue(v)

    public class PackedValueWithBorder(v: Color, public val secondValue: Color) :
        PackedValue(v)
}
