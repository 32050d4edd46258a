/*
 * Callbacks that report the setup result code and service disconnects.
 */
package installreferrer

/**
 * Callbacks from [ReferrerClient.startConnection]
 */
interface ReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
