/*
 * Declares the app-wide Glide module for Glide's annotation processor to pick up.
 */
package com.zalrolin.android.di

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class ZalrolinGlideModule : AppGlideModule()
