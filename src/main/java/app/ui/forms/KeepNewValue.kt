/*
 * Value merge that ignores the old string and returns the new one unchanged.
 */
package app.ui.forms

object KeepNewValue : (String, String) -> String {
    override operator fun invoke(
        old: String,
        new: String
    ): String = new
}
