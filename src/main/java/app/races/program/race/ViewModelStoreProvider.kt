/*
 * Gets the view model store from the lazily resolved owner, which forces the owner on the first
 * call.
 */
package com.zalrolin.android.features.races.program.race

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
