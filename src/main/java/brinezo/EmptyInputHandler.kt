package brinezo

import androidx.compose.material.SnackbarResult

/**
 * No-op taking a SnackbarResult; the value is dropped without inspection.
 */
internal object EmptyInputHandler : Function1<SnackbarResult, Unit> {
    override fun invoke(value: SnackbarResult) {}
}
