/*
 * Inserts the mask's literal characters as the user types forward. For example, with "##/##",
 * typing "12" becomes "12/".
 */
package app.util

import android.text.Editable
import android.text.TextWatcher

// '#' in the mask marks a position typed by the user; any other character is inserted automatically.
class MaskTextWatcher(private val mask: String) : TextWatcher {
  /**
   * Set while this watcher edits the text. Its own append or insert triggers afterTextChanged
   * again, and this flag stops that re-entry.
   */
  private var isUpdating: Boolean = false
  private var isDeleting: Boolean = false

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    // A deletion replaces more characters than it adds, and afterTextChanged then skips masking so
    // the user can erase literals.
    isDeleting = count > after
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable) {
    val textLength = editable.length

    if (isUpdating || isDeleting || textLength < 1) {
      return
    }

    isUpdating = true

    // Once the text reaches the mask length, no change is made.
    if (textLength < mask.length) {
      val maskChar = mask[textLength]

      when {
        maskChar == '#' -> {
          val previousIndex = textLength - 1
          val previousChar = mask[previousIndex]

          // Restores a literal that was skipped. For example, with "##/##" and text "123", mask[3]
          // is '#' and mask[2] is '/', so "/" is inserted at index 2, giving "12/3".
          if (previousChar != '#' && editable.last() != previousChar) {
            editable.insert(previousIndex, mask, previousIndex, textLength)
          }
        }
        else -> {
          editable.append(maskChar)
        }
      }
    }

    isUpdating = false
  }
}
