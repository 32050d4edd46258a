/*
 * Holds what the transaction details dialog shows: the selected transaction, its video data,
 * finish order, bet-again button and location provider. The dialog's title, link, payout, editing
 * and history flags all come from the transaction. A null transaction makes every flag false and
 * the title null. The first three derived values are computed once at construction; the getters
 * recompute on each read.
 */
package app.state

import account.models.AccountTransaction
import app.signup.ButtonState
import app.util.empty
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.FeatureToggles
import com.zalrolin.android.features.LocationProvider
import com.zalrolin.android.features.video.VideoDialogData

data class TransactionDetailsState(
    val show: Boolean = false,
    val transaction: AccountTransaction? = null,
    val videoData: VideoDialogData? = null,
    val finishOrder: String = String.empty,
    val betAction: ButtonState = ButtonState(buttonText = R.string.wager_action_bet_again, false),
    val locationProvider: LocationProvider? = null,
) : AlertDialogProvider {

    /**
     * True for a settled wager, or for any frozen transaction, even one that is not a wager.
     */
    val canShowLink: Boolean = (transaction != null && !transaction.isOpenWager && transaction.isWager) ||
            (transaction != null && transaction.isFrozenWager)

    /**
     * Wagers show the track name, and other transactions show their own title.
     */
    val titleText: String = when {
        transaction == null -> String.empty
        transaction.isWager -> transaction.trackName
        else -> transaction.title
    }

    /**
     * The cases are checked in order, so a bet share that is also a wager gets the bet share
     * title.
     */
    override val title: Int? = when {
        transaction?.isBetShare == true -> R.string.bet_details_bet_share_title
        transaction?.isWager == true -> R.string.account_history_details_wager
        transaction?.isFunding == true -> R.string.account_history_details_funding
        transaction?.isAdjustment == true -> R.string.account_history_details_adjustment
        else -> null
    }

    override val isVisible: Boolean
        get() = show

    val hasPayout: Boolean
        get() = transaction != null && transaction.isWager
                && transaction.pending
                && when {
            // Only for a pending wager. A present cancelAllowed decides alone; without it, only a
            // bet share's captain qualifies.
            transaction.cancelAllowed != null -> transaction.cancelAllowed!!
            transaction.isBetShare -> transaction.isCaptain
            else -> false
        }

    /**
     * True only for today's open wager that is neither frozen nor a bet share.
     */
    val isEditable: Boolean
        get() = transaction != null && transaction.isWager
                && transaction.isTodaysTransactions
                && transaction.isOpenWager
                && !transaction.isFrozenWager
                && !transaction.isBetShare

    /**
     * Today's wagers always qualify. Older wagers qualify only while the HIST_RESULTS toggle is
     * enabled.
     */
    val canViewHistory: Boolean
        get() = (transaction != null && transaction.isWager) &&
                (transaction!!.isTodaysTransactions || FeatureToggles.HIST_RESULTS.enabled)

    val isWagerPlaced: Boolean
        get() = transaction != null && transaction.isWager && transaction.isTodaysTransactions

}
