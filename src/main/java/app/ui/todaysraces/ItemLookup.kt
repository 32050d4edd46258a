package app.ui.todaysraces

import app.race.Race

class ItemLookup(private val items: List<Race>) : (Int) -> Any? {

    // Content type of the item at the index; items have none.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
