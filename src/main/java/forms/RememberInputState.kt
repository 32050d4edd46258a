/*
 * Compose helpers that build an InputState once per call site and return the same instance on
 * recomposition. With no keys, later changes to the arguments are ignored.
 */
package forms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberInputState(
    initialValue: String,
    validator: (InputState) -> ValidationResult,
    validateOnInit: Boolean = false
): InputState = remember { InputState(initialValue, validateOnInit, validator) }

@Composable
fun rememberInputState(initialValue: String): InputState = remember { InputState(initialValue) }
