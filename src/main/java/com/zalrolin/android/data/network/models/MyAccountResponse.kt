package com.zalrolin.android.data.network.models

// Account profile of the signed-in user, as returned by getMyAccount and updateMyAccount.
data class MyAccountResponse(
    val accountNumber: String?,
    val username: String?,
    val email: String?,
    val phone: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val currentPassword: String?,
    val password: String?,
    val currentPin: String?,
    val pin: String?,
    val message: String?,
    val errorCode: Int
)
