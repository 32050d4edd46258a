package models

import account.models.UserInfo

/**
 * The user's first and last name joined by a space; a missing part is left out.
 */
fun formatDisplayName(userInfo: UserInfo): String =
    listOfNotNull(userInfo.firstName, userInfo.lastName).joinToString(" ")
