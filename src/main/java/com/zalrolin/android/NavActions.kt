package com.zalrolin.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavActions {

    companion object {
        /**
         * A getter, so every access builds a new value.
         */
        val Home: NavDirections
            get() = ActionOnlyNavDirections(R.id.action_home)
    }
}
