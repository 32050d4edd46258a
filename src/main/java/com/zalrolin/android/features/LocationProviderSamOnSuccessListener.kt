/*
 * Adapts a Kotlin lambda to the Play services OnSuccessListener by passing the task result
 * straight to it.
 */
package com.zalrolin.android.features

import com.google.android.gms.tasks.OnSuccessListener

internal class LocationProviderSamOnSuccessListener(
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        function(result)
    }
}
