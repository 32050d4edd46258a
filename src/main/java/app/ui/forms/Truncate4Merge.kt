/*
 * Merges through getDefaultValueMerge, then keeps the first four characters.
 */
package app.ui.forms

object Truncate4Merge : (String, String) -> String {
    override operator fun invoke(
        old: String,
        new: String
    ): String = getDefaultValueMerge()(old,new).take(4)
}
