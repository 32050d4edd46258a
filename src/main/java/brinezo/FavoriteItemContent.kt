/*
 * Renders one row of a lazy list: it looks up the item at the given index, draws it with
 * StableItemRow followed by a divider, and binds the three callbacks to that item. Before drawing,
 * it builds a dirty bit set from the caller's change flags and the composer's own checks, and
 * skips the whole row when nothing relevant changed and the composer allows skipping.
 */
package brinezo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

class FavoriteItemContent(
    private val items: List<IFavoriteItem>,
    private val title: String,
    private val onRemove: (IFavoriteItem) -> Unit,
    private val onDismiss: (IFavoriteItem) -> Unit,
    private val onDisable: (IFavoriteItem, String) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Bits 1–3 describe itemScope and bits 4–6 describe index; a zero group means the caller
        // gave no information, so the composer is asked.
        var dirty = changed
        if (changed and 0b1110 == 0) {
            // 4 marks the scope as changed and 2 as unchanged since the last composition.
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if (changed and 0b01110000 == 0) {
            // Same scheme for index: 32 means changed, 16 means unchanged.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Recompose unless the inputs are unchanged and the composer can skip
        if (((dirty and 0b1011011011) != 0b10010010) || !composer.skipping
        ) {
            // The trace section is opened only while tracing is active, and closed under the same
            // check below.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }
            // Throws if index is outside items, so the list count must match items.size.
            val item = items[index]
            // Each lambda captures this row's item, so the parent's callbacks always receive the
            // item that was tapped rather than an index.
            StableItemRow(
                item = item,
                title = title,
                onRemove = { onRemove(item) },
                onDismiss = { onDismiss(item) },
                onDisable = { value: String -> onDisable(item, value) },
                composer = composer,
                changed = (dirty and 0b1110) shr 3 and 0b1110,
                default = 0,
            )
            Divider(null, 0L, 0f, 0f, composer, 0, 15)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the previously emitted row and divider unchanged.
            composer.skipToGroupEnd()
        }
    }
}
