/*
 * Loads the terms and conditions from the user repository and converts them to Spanned, either as
 * LiveData or through a suspend call.
 */
package com.zalrolin.android.features.about

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.repositories.UserRepository

class TermsConditionsViewModel(val userRepository: UserRepository) : ViewModel() {

    fun getTerms(): LiveData<Spanned> {
        // The builder block runs once the returned LiveData gets an active observer.
        return liveData {
            val terms = userRepository.fetchTermsConditions()
            emit(terms.toSpanned())
        }
    }

    suspend fun getTermsConditions(): Spanned = userRepository.fetchTermsConditions().toSpanned()

}
