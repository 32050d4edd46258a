/*
 * Casts the activity to LoadingSpinnerProvider, giving null when it isn't one.
 */
package com.zalrolin.android.features

import android.app.Activity

fun Activity.getLoadingSpinnerProvider() = this as? LoadingSpinnerProvider
