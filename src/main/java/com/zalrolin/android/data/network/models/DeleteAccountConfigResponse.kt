/*
 * Config reply whose nullable delete-account URL comes from "delete_account_url".
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

data class DeleteAccountConfigResponse(
    @SerializedName("delete_account_url")
    val deleteAccountUrl: String?,
)
