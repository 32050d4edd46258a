/*
 * Holds fixed composable lambdas for the contact screen. There are three circular action icons and
 * four wrappers that render SupportContacts, SupportInformation, SupportSocials and ContactScreen
 * with no arguments. Because they are vals on an object, each lambda is created once and every
 * caller shares that instance.
 */
package contact.ui

import androidx.compose.runtime.Composable
import app.ui.icons.CircleIcon
import com.zalrolin.android.data.enums.ContactMethod
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone

internal object ContactScreenSingletons {
    /**
     * Uses the default method's icon and falls back to Chat when it is null. All three icons share
     * the same content description.
     */
    val contactIconAction: @Composable () -> Unit = {
        CircleIcon(
            icon = ContactMethod.default.contactIcon ?: Icons.Filled.Chat,
            contentDescriptionId = ContactMethod.default.secondaryActionText
        )
    }

    val emailActionIcon: @Composable () -> Unit = {
        CircleIcon(
            icon = Icons.Filled.Email,
            contentDescriptionId = ContactMethod.default.secondaryActionText
        )
    }

    val phoneActionIcon: @Composable () -> Unit = {
        CircleIcon(
            icon = Icons.Filled.Phone,
            contentDescriptionId = ContactMethod.default.secondaryActionText
        )
    }

    val sectionDividerContent: @Composable () -> Unit = {
        SupportContacts()
    }

    val sectionHeaderContent: @Composable () -> Unit = {
        SupportInformation()
    }

    val sectionFooterContent: @Composable () -> Unit = {
        SupportSocials()
    }

    val placeholderContent: @Composable () -> Unit = {
        ContactScreen()
    }

}
