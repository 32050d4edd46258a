package com.zalrolin.android.data.enums

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.ui.graphics.vector.ImageVector
import com.zalrolin.android.R

/**
 * How the customer reaches support. contactResID names the method (the number or the chat),
 * secondaryResID a second contact text if the method has one.
 */
enum class ContactMethod(
    @StringRes val contactResID: Int,
    @StringRes val secondaryResID: Int?,
    @StringRes val defaultActionText: Int,
    @StringRes val secondaryActionText: Int,
    val contactIcon: ImageVector?
) {
    Phone(
        R.string.customer_service_phone,
        R.string.customer_service_phone_short,
        R.string.contact_action_call,
        R.string.contact_action_call,
        Icons.Filled.Phone
    ),
    Chat(
        R.string.nav_item_chat,
        null,
        R.string.chat_now,
        R.string.chat_now,
        null
    );

    companion object {
        val default: ContactMethod = Phone
    }
}
