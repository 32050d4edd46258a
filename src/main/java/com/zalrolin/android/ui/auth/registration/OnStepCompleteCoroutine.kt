/*
 * The class reads and overwrites the view model's prospect, so it relies on that shared state
 * between the save and the update. It runs in a fixed order: fetch the offer, get a status, then
 * navigate or log in, then track.
 */
package com.zalrolin.android.ui.auth.registration

import account.models.RegistrationStatus
import com.zalrolin.android.data.enums.RegistrationEvents
import com.zalrolin.android.features.BiometricsProvider
import app.signup.StepNavigator
import app.signup.StepType
import app.util.getEmpty

/**
 * Saves the prospect unless a CAM id is already known, continues the flow on success
 * and, for offer registrations, tracks the result.
 */
internal class OnStepCompleteCoroutine(
    private val offerFlow: Boolean,
    private val viewModel: RegistrationViewModel,
    private val hasCamId: Boolean,
    private val biometrics: BiometricsProvider?,
    private val step: StepType,
    private val events: RegistrationEvents
) {

    suspend fun run() {
        // An offer is fetched only in offer flows with a non-blank code; otherwise it is null, and
        // tracking falls back to the prospect's code and an empty type.
        val offer = if (offerFlow && viewModel.prospect.offerCode.isNotBlank()) {
            viewModel.offersRepo.getOffer(viewModel.prospect.offerCode)
        } else {
            null
        }

        // Saving is skipped only when a CAM id is expected and nonzero; hasCamId true with camId 0
        // still calls saveProspect.
        val status = if (hasCamId && viewModel.prospect.camId != 0L) {
            RegistrationStatus.Success(viewModel.prospect.id, viewModel.prospect.camId.toString())
        } else {
            viewModel.saveProspect()
        }

        when (status) {
            is RegistrationStatus.Success -> {
                // Login needs a biometrics provider; without one, an offer flow just advances to
                // the next step.
                if (offerFlow && biometrics != null) {
                    viewModel.loginAfterRegistration(biometrics, offer)
                } else {
                    viewModel.updateStep(StepNavigator.nextStep(step))
                }
                // The camId prefers the repository's applicant id, then the status id parsed as a
                // number, then 0; for example "abc" with no applicant id gives 0.
                viewModel.prospect = (
                    viewModel.prospect.copy(
                        id = status.uuid,
                        camId = viewModel.userRepo.getApplicantId()
                            ?: status.camId.toLongOrNull()
                            ?: 0
                    )
                )
            }

            is RegistrationStatus.Failure -> {
                viewModel.handleRegistrationError(status.reason)
                viewModel.updateNavigationState()
            }
            else -> { /* No-op */
            }
        }

        // Tracking covers every status in offer flows, failures included; claimed is true only for
        // an expected CAM id with an ID scan event.
        if (offerFlow) {
            viewModel.trackRegistrationResult(
                status = status,
                offerCode = offer?.offerCode ?: viewModel.prospect.offerCode,
                offerType = offer?.offerType?.name ?: String.getEmpty(),
                claimed = hasCamId && events == RegistrationEvents.ID_SCAN
            )
        }
    }
}
