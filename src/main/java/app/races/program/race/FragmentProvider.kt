/*
 * Returns the same fragment it was built with on every call.
 */
package com.zalrolin.android.features.races.program.race

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
