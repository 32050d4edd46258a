/*
 * Models a registration outcome as either success, carrying a uuid and camId, or failure, carrying
 * an error reason. Both keep the server's raw status id. Two factories read the same response but
 * use different tests for success.
 */
package account.models

import app.util.empty
import com.zalrolin.android.data.enums.RegistrationErrors
import com.zalrolin.android.data.network.models.ProspectApiResponse

sealed class RegistrationStatus(val statusId: String) {
    class Success(val uuid: String, val camId: String = String.empty(), serverRegistrationStatusId: String = String.empty()): RegistrationStatus(serverRegistrationStatusId)
    class Failure(val reason: RegistrationErrors, serverRegistrationStatusId: String = String.empty()): RegistrationStatus(serverRegistrationStatusId)

    companion object {
        /**
         * Success when the status id is "SUCCESS"; both uuid and camId
         * are then taken from the response.
         */
        fun fromResponseStatus(response: ProspectApiResponse) : RegistrationStatus {
            return response.let {
                // A null status id is stored as ""; it is uppercased only for the test, so
                // "success" or "Success" also count as success.
                val statusId = it.registrationStatusId ?: String.empty()
                if (it.registrationStatusId?.uppercase() == "SUCCESS") {
                    Success(it.uuid ?: String.empty(),
                        it.camGlobalId ?: String.empty(),
                        statusId)
                } else {
                    // The raw id, which may be null, goes to RegistrationErrors.fromCode to pick
                    // the reason.
                    Failure(RegistrationErrors.fromCode(it.registrationStatusId), statusId)
                }
            }
        }

        /**
         * Success when the response carries a non-empty uuid.
         */
        fun fromResponseUuid(response: ProspectApiResponse) : RegistrationStatus {
            val statusId = response.registrationStatusId ?: String.empty()
            return if (!response.uuid.isNullOrEmpty()) {
                // The status id plays no part in this test, and camId stays empty even when the
                // response has one.
                Success(response.uuid, serverRegistrationStatusId = statusId)
            } else {
                Failure(RegistrationErrors.fromCode(response.registrationStatusId), statusId)
            }
        }
    }
}
