/*
 * Gives any View a lazily resolved child lookup by id, through NavLazyUtils.
 */
package app.util

import android.view.View

fun <T : View> View.constraintView(id: Int): Lazy<T> = with(NavLazyUtils) { lazyFindView(id) }
