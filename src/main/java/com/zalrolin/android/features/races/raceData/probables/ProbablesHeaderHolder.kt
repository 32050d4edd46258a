/*
 * Base holder for header cells over any view binding. Subclasses implement bindView for one Int
 * value.
 */
package com.zalrolin.android.features.races.raceData.probables

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.PostPositionBinding

abstract class ProbablesHeaderHolder<T : ViewBinding>(protected val views: T) : RecyclerView.ViewHolder(views.root) {
    
    /**
     * Binds PostPositionBinding to the same root view, so every subclass layout must contain that
     * binding's views.
     */
    protected val saddleClothBinding = PostPositionBinding.bind(views.root)
    
    abstract fun bindView(position: Int)
}
