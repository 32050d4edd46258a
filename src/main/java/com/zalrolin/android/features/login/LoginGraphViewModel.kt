/*
 * View model holding a private string LiveData with its read-only view, and a funding flag that
 * starts as true.
 */
package com.zalrolin.android.features.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.EventManager

class LoginGraphViewModel(
    private val eventManager: EventManager
) : ViewModel() {

    private val _onRegistrationSuccess = MutableLiveData<String>()
    private val onRegistrationSuccess: LiveData<String> = _onRegistrationSuccess

    private var allowGoToFunding = true

}
