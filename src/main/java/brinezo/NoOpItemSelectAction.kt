/*
 * Takes a dialog button and a favorite item, and does nothing with them.
 */
package brinezo

import app.state.AlertDialogState
import com.zalrolin.android.data.models.brinezo.IFavoriteItem

internal val NoOpItemSelectAction = { _: AlertDialogState.Companion.DialogButton, _: IFavoriteItem -> }
