package com.zalrolin.android.data.network.models

import tf.c_2

/**
 * Unlike VersionUpdateResponse, both fields are non-null; currentVersionCode stays a String.
 */
data class WhatsNewResponse(
    @c_2("current_version_code") val currentVersionCode: String,
    @c_2("whats_new") val whatsNew: String
)
