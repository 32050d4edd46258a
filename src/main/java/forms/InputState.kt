/*
 * Holds one form field's text, focus and validity in Compose state, so reads of these properties
 * recompose the UI. Edits through onValueChange and losing focus through onFocusChanged both run
 * validate, which updates isValid and lastValid and then fires onValidationComplete. syncFrom lets
 * a second field, such as a confirmation, compare itself against another InputState and set or
 * clear a mismatch error.
 */
package forms

import androidx.compose.runtime.mutableStateOf
import app.util.getEmpty
import forms.ValidationResult.Invalid
import forms.ValidationResult.Valid

class InputState(
  private val initialValue: String,
  validateOnInit: Boolean = false,
  private val validator: (InputState) -> ValidationResult = { ValidationResult.Valid },
  private val onValidationComplete: () -> Unit = {},
  private val onValueChanged: (String, Boolean) -> Unit = { _, _ -> },
  initialValidation: ValidationResult = ValidationResult.Valid
) {

  private val valueState = mutableStateOf(initialValue)
  private val focusedState = mutableStateOf(false)
  private val validState = mutableStateOf(initialValidation.isValid)

  // Last error message reported for this input
  var lastValid: String? = (initialValidation as? Invalid)?.errorMessage
    private set

  // The validator receives this instance during construction, so it sees initialValue.
  init {
    if (validateOnInit) {
      validate()
    }
  }

  val value: String
    get() = valueState.value

  val isModified: Boolean
    get() = value != initialValue

  val isNotBlank: Boolean
    get() = value.isNotBlank()

  @JvmName("callIsNotBlank") fun isNotBlank(): Boolean = isNotBlank

  private fun setValue(newValue: String) {
    valueState.value = newValue
  }

  val isFocused: Boolean
    get() = focusedState.value

  @JvmName("callIsFocused") fun isFocused(): Boolean = isFocused

  private fun setFocused(value: Boolean) {
    focusedState.value = value
  }

  val isValid: Boolean
    get() = validState.value

  @JvmName("callIsValid") fun isValid(): Boolean = isValid

  @JvmName("callGetLastValid") fun getLastValid(): String? = lastValid

  private fun setValid(value: Boolean) {
    validState.value = value
  }

  private fun mismatchResult(sourceInput: InputState, mismatchErrorMsg: String): ValidationResult {
    // A blank value on either side counts as Valid, so empty fields are left to their own
    // validators.
    return if (sourceInput.isNotBlank && isNotBlank && value != sourceInput.value) {
      Invalid(mismatchErrorMsg)
    } else {
      Valid
    }
  }

  fun reset() {
      setValid(true)
      setValue(initialValue)
      // Reset does not call the validator or onValidationComplete.
      lastValid = String.getEmpty()
  }

  fun onFocusChanged(focused: Boolean) {
    // Validation runs only on a focused-to-unfocused change. For example, true then false
    // validates, while false then false does nothing.
    if (isFocused && !focused) {
      validate()
    }
    setFocused(focused)
  }

  fun onValueChange(newValue: String) {
    // Setting an identical value skips validation and the callback. onValueChanged receives the
    // validity just computed.
    if (value != newValue) {
      setValue(newValue)
      validate()
      onValueChanged(value, isValid)
    }
  }

  fun validate() {
    val result = validator(this)
    // A Valid result keeps the previous message, so lastValid can still hold an old error while
    // isValid is true.
    lastValid = (result as? Invalid)?.errorMessage ?: lastValid
    setValid(result is Valid)
    onValidationComplete()
  }

  private fun isPendingMatch(isValid: Boolean, mismatchErrorMsg: String): Boolean {
      // True when this field is invalid only because of the mismatch message and the new
      // comparison passes.
      return !this.isValid && lastValid == mismatchErrorMsg && isValid
  }

  private fun isInvalidated(isValid: Boolean): Boolean {
      return this.isValid && !isValid
  }

  // Compares this input with sourceInput and flags or clears a mismatch error
  fun syncFrom(
      sourceInput: InputState,
      mismatchErrorMsg: String
  ) {
      // Returns early when this field holds a different error or the source is invalid, so neither
      // case is overwritten here.
      if ((!isValid && lastValid != mismatchErrorMsg) || !sourceInput.isValid) {
          return
      }
      val result: ValidationResult = mismatchResult(sourceInput, mismatchErrorMsg)
      // State changes only to clear a mismatch or to flag a newly mismatched valid field. For
      // example, valid "abc" against source "abd" becomes Invalid(mismatchErrorMsg).
      if (isPendingMatch(result.isValid, mismatchErrorMsg) || isInvalidated(result.isValid)) {
          lastValid = if (result.isValid) String.getEmpty() else mismatchErrorMsg
          setValid(result.isValid)
      }
  }
}
