package com.zalrolin.android

import u3.a_2
import u3.u_2

class NavActions {

    companion object {
        /**
         * A getter, so every access builds a new value.
         */
        val Home: u_2
            get() = a_2(R.id.action_home)
    }
}
