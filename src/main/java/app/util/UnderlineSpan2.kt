/*
 * Draws underlined text with an optional underline colour and thickness, plus an optional text
 * colour.
 */
package app.util

import android.annotation.SuppressLint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class UnderlineSpan2(
  private val underlineColor: Int?,
  private val underlineThickness: Float,
  private val textColor: Int?
) : CharacterStyle(), UpdateAppearance {

  // Sets underline color and thickness by reflection; falls back to a plain underline on failure.
  @SuppressLint("NewApi")
  override fun updateDrawState(textPaint: TextPaint) {
    try {
      // With neither colour given, a plain paint underline is enough and reflection is skipped.
      if (underlineColor == null && textColor == null) {
        textPaint.isUnderlineText = true
        return
      }

      // getMethod throws when TextPaint has no setUnderlineText(int, float). The catch below then
      // applies the plain underline.
      val method = TextPaint::class.java.getMethod(
        "setUnderlineText", Int::class.javaPrimitiveType,
        Float::class.javaPrimitiveType
      )

      if (textColor != null) {
        textPaint.color = textColor
      }

      if (underlineColor != null) {
        method.invoke(textPaint, underlineColor, underlineThickness)
      } else {
        // Without an underline colour, the underline takes the text colour.
        method.invoke(textPaint, textColor, underlineThickness)
      }
    } catch (e: Exception) {
      textPaint.isUnderlineText = true
    }
  }
}
