/*
 * Merges through getDefaultValueMerge, then keeps the first nine characters.
 */
package app.ui.forms

object Truncate9Merge : (String, String) -> String {
    override operator fun invoke(
        old: String,
        new: String
    ): String = getDefaultValueMerge()(old,new).take(9)
}
