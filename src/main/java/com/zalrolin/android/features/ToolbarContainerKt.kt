/*
 * Casts the activity to ToolbarContainer, giving null when it isn't one.
 */
package com.zalrolin.android.features

import android.app.Activity

fun Activity.getToolbarContainer() = this as? ToolbarContainer
