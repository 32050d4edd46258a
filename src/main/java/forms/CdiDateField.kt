package forms

import forms.InputState
import forms.ValidationResult
import ui.input.Input as InputField
import ui.input.InputType
import app.util.empty
import app.ui.forms.MaskLayoutOne
import app.ui.forms.defaultValueMerge
import app.ui.forms.filledTextField
import app.ui.forms.textField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The default implementation of the date input validator. Ensures the date
 * string is in MMddyyyy format and is a valid date.
 */
private val dateValidator =
  { input: String ->
    validateDate(input, additionalValidation = { ValidationResult.Valid })
  }

/** The implementation for the date string mask filter */
private val dateMask = { old: String, new: String ->
  val merged: String =
    defaultValueMerge(old, new).take(8) // Limit merged string to 8 characters

  // Only accept the merged string if its first character is not 2-9
  if (merged.isEmpty() || merged.startsWith("0") || merged.startsWith("1")) merged
  else old
}

/** Preview fields for showcase demonstrations. */
private val previewFields =
  listOf(
    InputField(label = "Date of Birth", inputState = InputState(initialValue = ""), inputType = InputType.DATE),
    InputField(label = "Date of Birth", inputState = InputState(initialValue = "09231977"), inputType = InputType.DATE),
    InputField(
      label = "Date of Birth",
      inputState =
        InputState(
          "0923",
          true,
          validator = { ValidationResult.Invalid("Please enter a full date") },
        ),
      inputType = InputType.DATE,
    ),
  )

fun getPreviewFields(): List<InputField> = previewFields

/**
 * Creates a visual transformation for date input that formats MMddyyyy as
 * MM/dd/yyyy. This transformation adds forward slash separators and shows
 * placeholder text for incomplete dates.
 */
fun createDateVisualTransformation(): VisualTransformation {
  return VisualTransformation { text ->
    // Limit to 8 characters (MMddyyyy)
    val limitedText = if (text.text.length >= 8) text.text.slice(0..7) else text.text
    val transformedText = AnnotatedString.Builder()

    // Add the actual input characters
    transformedText.append(limitedText)

    // Add placeholder characters for the remaining part of MMddyyyy
    transformedText.withStyle(
      style = SpanStyle(color = Color.Gray.copy(alpha = 0.35f))
    ) {
      val placeholder = "MMddyyyy".lowercase(Locale.ROOT)
      // limitedText is at most 8 characters, so this never goes out of range. For "0923" the
      // remainder is "yyyy".
      val remainingPlaceholder = placeholder.substring(limitedText.length)
      append(remainingPlaceholder)
    }

    // Always exactly 8 characters (typed digits plus the rest of the placeholder), so the fixed
    // subSequence ranges below stay in bounds.
    val totalChars = transformedText.toAnnotatedString()

    val output = AnnotatedString.Builder()

    // MM
    output.append(totalChars.subSequence(0, 2))
    // Forward slash
    output.append('/')
    // dd
    output.append(totalChars.subSequence(2, 4))
    // Forward slash
    output.append('/')
    // yyyy
    output.append(totalChars.subSequence(4, 8))

    // The displayed text is 10 characters with two slashes, e.g. "0923" shows as "09/23/yyyy". The
    // offset mapping gets only the typed length, not the padded one.
    TransformedText(
      output.toAnnotatedString(),
      MaskLayoutOne(limitedText.length),
    )
  }
}

/**
 *  Text field for entering dates in (MM/dd/yyyy) format delimited by
 * forward slashes. The user enters the digits only, and the date visual
 * transformation displays the forward slashes in the appropriate positions.
 *
 * This is a wrapper function for [textField], and many of the
 * same parameters apply.
 *
 * @param label The text rendered above the text field.
 * @param modifier The modifier applied to this composable.
 * @param inputState State class for determining the validity of the input.
 * @param imeAction The action displayed for the soft keyboard IME.
 * @param keyboardActions Actions performed when the user presses the ime
 *      action.
 * @param trailingIcon The icon displayed at the end of the field.
 */
@Composable
fun CdiDateField(
  label: String,
  modifier: Modifier = Modifier,
  inputState: InputState = remember { InputState(initialValue = String.empty) },
  imeAction: ImeAction = ImeAction.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  trailingIcon: (@Composable () -> Unit)? = {},
) {
  // Hides the date mask while the field is unfocused and empty
  val finalVisualTransformation = rememberDateTransform(inputState = inputState)

  // dateMask caps input at 8 characters and keeps the old value when the first character would not
  // be 0 or 1, so a month can only start with those digits.
  textField(
    label = label,
    modifier = modifier,
    inputState = inputState,
    valueMerge = dateMask,
    keyboardOptions =
      KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
      ),
    keyboardActions = keyboardActions,
    visualTransformation = finalVisualTransformation,
    trailingIcon = trailingIcon,
  )
}

/**
 *  Text field for entering dates in (MM/dd/yyyy) format delimited by
 * forward slashes. The user enters the digits only, and the date visual
 * transformation displays the forward slashes in the appropriate positions.
 * Displays placeholder text for missing date components.
 *
 * This is a wrapper function for [filledTextField], and many of
 * the same parameters apply.
 *
 * @param label The text rendered above the text field.
 * @param modifier The modifier applied to this composable.
 * @param inputState State class for determining the validity of the input.
 * @param imeAction The action displayed for the soft keyboard IME.
 * @param trailingIcon The icon displayed at the end of the field.
 */
@Composable
fun CdiFilledDateField(
  label: String,
  modifier: Modifier = Modifier,
  inputState: InputState = remember { InputState(initialValue = String.empty) },
  imeAction: ImeAction = ImeAction.Default,
  trailingIcon: @Composable () -> Unit = {},
) {
  // Hides the date mask while the field is unfocused and empty
  val finalVisualTransformation = rememberDateTransform(inputState = inputState)

  // Uses the same dateMask filter as CdiDateField, so the same 8-character cap and leading-digit
  // rule apply.
  filledTextField(
    label = label,
    modifier = modifier,
    inputState = inputState,
    valueMerge = dateMask,
    keyboardOptions =
      KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
      ),
    visualTransformation = finalVisualTransformation,
    trailingIcon = trailingIcon,
  )
}

@Composable
private fun rememberDateTransform(inputState: InputState): VisualTransformation {
  // Recomputed only when focus changes. The emptiness check below is read at that moment, not on
  // every value change.
  return remember(inputState.isFocused) {
    if (!inputState.isFocused && inputState.value == String.empty) {
      VisualTransformation.None
    } else {
      createDateVisualTransformation()
    }
  }
}

/**
 * Validates a date string in MMddyyyy format and checks if it's a valid
 * date.
 *
 * @param date The date string to validate
 * @param invalidLengthErrorMessage Error message when date string isn't 8
 *      characters
 * @param invalidDateErrorMessage Error message when date string is an
 *      invalid date
 * @param additionalValidation Lambda that returns a [ValidationResult] for
 *      the parsed date, or null to treat the date as invalid
 * @return The result of [additionalValidation] if it gives one, otherwise
 *      [ValidationResult.Invalid] with an error message
 */
fun validateDate(
  date: String,
  invalidLengthErrorMessage: String = "Please enter a full date",
  invalidDateErrorMessage: String = "Please enter a valid date",
  additionalValidation: (Date) -> ValidationResult?,
): ValidationResult {
  // Any other length, including empty input, fails here before any parsing is attempted.
  if (date.length != 8) {
    return ValidationResult.Invalid(errorMessage = invalidLengthErrorMessage)
  }

  return try {
    // Each call builds its own formatter, since a shared SimpleDateFormat is not thread-safe.
    // Locale.US keeps parsing independent of the device locale.
    val dateFormat: DateFormat = SimpleDateFormat("MMddyyyy", Locale.US)
    // Strict parsing rejects out-of-range fields such as month 13 or day 32. Lenient parsing would
    // roll them into a later date and let them pass.
    dateFormat.isLenient = false

    val parsedDate = dateFormat.parse(date)
    parsedDate?.let { // custom validation
      // This return exits validateDate with the callback's result. A null result falls through to
      // the invalid-date error below.
      additionalValidation(parsedDate)?.let { return it }
    }

    // Reached when parse returns null or when additionalValidation returns null.
    ValidationResult.Invalid(errorMessage = invalidDateErrorMessage)
  } catch (e: ParseException) {
    // Malformed input and impossible dates both end in the same invalid-date message.
    ValidationResult.Invalid(errorMessage = invalidDateErrorMessage)
  }
}
