/*
 * Builds navigation directions that carry no arguments; every call, and every read of Home,
 * creates a new ActionOnlyNavDirections.
 */
package com.zalrolin.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavActions {

    companion object {
        val Home: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_home)

        fun home(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

        fun todaysRaces(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

        fun toTodaysRaces(): NavDirections = ActionOnlyNavDirections(R.id.action_home)

        /**
         * Only toLogin targets action_to_login; every other member here targets action_home.
         */
        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login)

        fun featureDisabledAction(): NavDirections = ActionOnlyNavDirections(R.id.action_home)
    }
}
