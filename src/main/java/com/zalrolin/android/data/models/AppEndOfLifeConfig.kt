/*
 * Holds the app end-of-life settings read with Gson, where @SerializedName binds the hyphenated
 * JSON keys and @Keep keeps the class from being stripped during code shrinking.
 */
package com.zalrolin.android.data.models

import androidx.annotation.Keep
import app.util.getEmpty
import com.google.gson.annotations.SerializedName

@Keep
data class AppEndOfLifeConfig(
    @SerializedName("app-state")
    val appState: String = String.getEmpty(),
    @SerializedName("warning-frequency")
    val warningFrequency: Int = 7,
    val message: String = String.getEmpty(),
    @SerializedName("button-text")
    val buttonText: String = String.getEmpty(),
    val link: String = String.getEmpty()
)
