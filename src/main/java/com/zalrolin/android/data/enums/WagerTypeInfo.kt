/*
 * Gives each wager type a header and detail string resource through InfoDialogFormat, the same
 * shape as WagerModifierInfo, so either enum can be handed to code that accepts that interface.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class WagerTypeInfo(override val header: Int, override val detail: Int) : InfoDialogFormat {
    WIN(R.string.wager_info_win_header, R.string.wager_info_win_detail),
    PLACE(R.string.wager_info_place_header, R.string.wager_info_place_detail),
    SHOW(R.string.wager_info_show_header, R.string.wager_info_show_detail),
    DOUBLE(R.string.wager_info_double_header, R.string.wager_info_double_detail),
    EXACTA(R.string.wager_info_exacta_header, R.string.wager_info_exacta_detail),
    TRIFECTA(R.string.wager_info_trifecta_header, R.string.wager_info_trifecta_detail),
    PICK3(R.string.wager_info_pick3_header, R.string.wager_info_pick3_detail),
    QUINELLA(R.string.wager_info_quinella_header, R.string.wager_info_quinella_detail),
    SUPERFECTA(R.string.wager_info_superfecta_header, R.string.wager_info_superfecta_detail),
    PICKNUM(R.string.wager_info_picknum_header, R.string.wager_info_picknum_detail),
    /**
     * The combined win, place and show bets use abbreviated resource keys (wps, wp, ws, ps) rather
     * than spelled-out names, so search by those when editing their text.
     */
    WIN_PLACE_SHOW(R.string.wager_info_wps_header, R.string.wager_info_wps_detail),
    WIN_PLACE(R.string.wager_info_wp_header, R.string.wager_info_wp_detail),
    WIN_SHOW(R.string.wager_info_ws_header, R.string.wager_info_ws_detail),
    PLACE_SHOW(R.string.wager_info_ps_header, R.string.wager_info_ps_detail),
    SUPER_HI_FIVE(R.string.wager_info_superhifive_header, R.string.wager_info_superhifive_detail)
}
