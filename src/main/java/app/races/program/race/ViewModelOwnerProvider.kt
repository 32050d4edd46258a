/*
 * Casts whatever the producer returns to ViewModelStoreOwner, so a null or non-owner result makes
 * the cast throw.
 */
package com.zalrolin.android.features.races.program.race

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
