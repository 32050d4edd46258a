/*
 * Loads an image from a URL into this ImageView with Glide, cross-fading it in, with an optional
 * placeholder.
 */
@file:JvmName("ViewExtensionsKt")

package com.zalrolin.android.features.common

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String, @DrawableRes placeholder: Int?) {
    val options = RequestOptions()
    // With a null placeholder, the options stay empty and no placeholder is set.
    if(placeholder != null) options.dontAnimate().placeholder(placeholder)
    Glide.with(this)
        .load(url)
        .apply(options)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
