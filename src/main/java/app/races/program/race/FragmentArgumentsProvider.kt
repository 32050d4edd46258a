/*
 * Supplies the fragment's arguments bundle when called, and throws IllegalStateException if none
 * were set.
 */
package com.zalrolin.android.features.races.program.race

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
