/*
 * Fixed list of two start-statistics rows built from literal values.
 */
package app.items

val defaultStartData: List<StartData> = listOf(
    StartData("Life", 1, 2, 3, 4, "121,000", "121K"),
    StartData("Dirt", 5, 6, 7, 8, "19,000", "19K"),
)
