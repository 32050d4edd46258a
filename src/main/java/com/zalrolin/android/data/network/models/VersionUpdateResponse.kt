package com.zalrolin.android.data.network.models

import tf.c_2

/**
 * Codes and minSdkLevel are nullable Strings; parse before comparing numerically: as text, "10"
 * sorts before "9".
 */
data class VersionUpdateResponse(
    @c_2("current_version") val currentVersion: String?,
    @c_2("current_version_code") val currentVersionCode: String?,
    @c_2("current_version_url") val currentVersionUrl: String?,
    @c_2("min_version") val minVersion: String?,
    @c_2("min_version_code") val minVersionCode: String?,
    @c_2("min_sdk_level") val minSdkLevel: String?,
    @c_2("whats_new_short") val whatsNewShort: String?
)
