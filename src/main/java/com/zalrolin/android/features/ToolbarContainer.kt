/*
 * Defines the contract for a host that owns the toolbar: callers can set titles, visibility and
 * scroll flags, and clicks arrive as LiveData events.
 */
package com.zalrolin.android.features

import androidx.lifecycle.LiveData
import app.util.Event

interface ToolbarContainer {
    fun setTitle(title: String?, subtitle: String? = null)
    fun setSubTitle(subtitle: String, stripPm: Boolean = false, showYesterday: Boolean = false)
    fun onToolbarClicked(): LiveData<Event<Unit>>
    fun hideToolbar()
    fun showToolbar()
    fun setToolbarScrollFlags(flags: Int)
}
