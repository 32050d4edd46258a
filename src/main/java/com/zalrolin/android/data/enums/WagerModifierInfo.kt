/*
 * Lists the wager modifiers, each supplying header and detail string resource IDs through the
 * InfoDialogFormat interface so shared dialog code can present them.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

enum class WagerModifierInfo(override val header: Int, override val detail: Int) : InfoDialogFormat {
    STRAIGHT(R.string.wager_modifier_straight_header, R.string.wager_modifier_straight_detail),
    KEY_BOX(R.string.wager_modifier_keybox_header, R.string.wager_modifier_keybox_detail),
    BOX(R.string.wager_modifier_box_header, R.string.wager_modifier_box_detail),
    WHEEL(R.string.wager_modifier_wheel_header, R.string.wager_modifier_wheel_detail),
    KEY(R.string.wager_modifier_key_header, R.string.wager_modifier_key_detail)
}
