package app.ui.common

/**
 * Every variant carries value. All variants except PackedValueOnly also carry secondValue.
 */
public sealed class PackedValue(public val value: Long) {
    public class PackedValueWithContent(v: Long, public val secondValue: Long) :
        PackedValue(v)

    public class PackedValueOnly(v: Long) : PackedValue(v)

    public class PackedValueWithBackground(v: Long, public val secondValue: Long) :
        PackedValue(v)

    public class PackedValueWithBorder(v: Long, public val secondValue: Long) :
        PackedValue(v)
}
