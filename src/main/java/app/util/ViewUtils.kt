/*
 * Helpers for reading a RadioGroup's checked button and for showing or hiding the soft keyboard
 * through InputMethodManager.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children

object ViewUtils {

  fun RadioGroup.getCheckedRadioButton(): RadioButton? {
    val radioButtonId = checkedRadioButtonId

    // RadioGroup reports -1 when no button is checked.
    if (radioButtonId == -1) {
      return null
    }

    // Only direct children are searched, so a checked button nested inside another layout gives
    // null, as does a non-RadioButton child with that id.
    return children.firstOrNull { it.id == checkedRadioButtonId }
      ?.let { view ->
        if (view is RadioButton) {
          view
        } else {
          null
        }
      }
  }

  fun View.hideKeyboard() {
    // The cast is nullable, so without the service both keyboard calls do nothing.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    imm?.hideSoftInputFromWindow(windowToken, 0)
  }

  fun View.showKeyboard(flags: Int = 0) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

    imm?.showSoftInput(this, flags)
  }

  @JvmName("showKeyboardOn")
  fun showKeyboard(view: View, flags: Int = 0) = view.showKeyboard(flags)
}
