package com.zalrolin.android.data.network.models

import tf.c_2

/**
 * Both fields are nullable, so callers must check each before use.
 */
data class TrackCode (
    @c_2("brisCode")
    val brisCode: String?,
    @c_2("trackType")
    val trackType: String?
)
