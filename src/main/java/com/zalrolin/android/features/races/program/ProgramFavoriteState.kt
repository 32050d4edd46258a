/*
 * Holds the favorite toggle outcome, click flag and favorite status, and maps the status to the
 * active or inactive favorite drawable.
 */
package com.zalrolin.android.features.races.program

import com.zalrolin.android.R

data class ProgramFavoriteState(
        val toggleSuccess: Boolean = false,
        val iconClicked: Boolean = false,
        val isFavorite: Boolean = false
){
    fun getFavoriteIcon(): Int {
        return if(isFavorite)
            R.drawable.ic_favorite_active
        else
            R.drawable.ic_favorite_inactive
    }
}
