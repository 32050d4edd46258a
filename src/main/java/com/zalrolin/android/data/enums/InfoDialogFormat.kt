/*
 * Contract for dialog content given as header and detail resource ids.
 */
package com.zalrolin.android.data.enums

interface InfoDialogFormat {
    val header: Int
    val detail: Int
}
