/*
 * Reformats a currency field as the user types: each edit is stripped to digits, plus a minus sign
 * when negatives are allowed, stored as the field's raw value when it parses, formatted for its
 * locale and written back, with the cursor placed after the last digit.
 */
package app.screens

import android.text.Editable
import android.text.TextWatcher
import com.zalrolin.android.components.CurrencyEditText
import app.util.getEmpty

class CurrencyTextWatcher(
    private val editText: CurrencyEditText
) : TextWatcher {
    private var lastValidText = String.getEmpty()

    /**
     * Guards against re-entry: setText inside afterTextChanged fires this watcher again, and that
     * nested call only resets the flag.
     */
    private var editing = false

    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (editing.not()) {
            editing = true

            val inputText = editable.toString()

            if (inputText.isEmpty()) {
                editText.rawValue = 0
                lastValidText = String.getEmpty()
                editText.setText(String.getEmpty())
            } else {
                // Example: with negatives disallowed, "1,234.5" becomes "12345".
                var parsedString = inputText.replace(
                    if (editText.getAllowNegativeValues()) {
                        "[^0-9-]".toRegex()
                    } else {
                        "[^0-9]".toRegex()
                    },
                    ""
                )

                if (parsedString != String.getEmpty() && parsedString != "-") {
                    // A lone minus, or a string toLongOrNull cannot parse such as "1-2" or one
                    // beyond Long range, leaves rawValue unchanged.
                    parsedString.toLongOrNull()?.let { editText.rawValue = it }
                }

                parsedString = try {
                    StringResources.format(
                        parsedString,
                        editText.locale,
                        editText.defaultLocale,
                        editText.decimalDigits
                    )
                } catch (e: IllegalArgumentException) {
                    // On a formatting failure the previously accepted text is shown again.
                    lastValidText
                }

                editText.setText(parsedString)

                lastValidText = parsedString

                val updatedText = editText.text.toString()
                val updatedTextLength = updatedText.length

                // Example: for "12.34 X" the last digit sits at index 4, so the cursor goes to 5,
                // before the trailing text; with no digits the fold returns 0.
                val lastIndexDigit = findLastDigitIndex(updatedText) + 1

                if (updatedTextLength >= lastIndexDigit) {
                    editText.setSelection(lastIndexDigit)
                }

            }
        } else {
            editing = false
        }
    }

    private fun findLastDigitIndex(stringValue: String) =
        stringValue.foldIndexed(0) { index, acc, c ->
            if (c.isDigit()) index else acc
        }
}
