/*
 * EditText helpers: a text-change callback, cursor placement, a decimal-only input filter and a
 * mask watcher. The plain-argument variants have separate JVM names so they don't clash with the
 * extension forms.
 */
package app.util

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import app.inputfilters.DecimalInputFilter

object EditTextUtils {
  fun EditText.addTextListener(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // Reports the whole text after each edit, not the changed range.
      override fun afterTextChanged(s: Editable?) {
        callback.invoke(s.toString())
      }
    })
  }

  fun EditText.moveCursorToEnd() {
    val currentText = text
    val length = currentText?.length ?: 0
    setSelection(length)
  }

  /**
   * Assigning a new array replaces every filter already on the field, for example a length limit,
   * with the single DecimalInputFilter.
   */
  fun EditText.setPrefixFilter(
    prefix: String = String.empty(),
    maxIntegerDigits: Int = -1,
    maxDecimalPlaces: Int = 2
  ) {
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    filters = arrayOf<InputFilter>(DecimalInputFilter(prefix, maxIntegerDigits, maxDecimalPlaces))
  }

  /**
   * Each call adds another watcher, so applying a mask twice runs both watchers on every edit.
   */
  fun EditText.applyMask(mask: String) {
    val watcher = MaskTextWatcher(mask)
    addTextChangedListener(watcher)
  }

  /**
   * setText fires any watchers before the cursor moves. The field is returned so calls can be
   * chained.
   */
  fun EditText.setTextToEnd(text: String): EditText {
    setText(text)
    moveCursorToEnd()
    return this
  }

  @JvmName("addTextListenerTo")
  fun addTextListener(editText: EditText, callback: (String) -> Unit) = editText.addTextListener(callback)

  @JvmName("applyMaskTo")
  fun applyMask(editText: EditText, mask: String) = editText.applyMask(mask)
}
