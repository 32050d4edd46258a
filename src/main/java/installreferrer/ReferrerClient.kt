package installreferrer

import android.content.Context
import android.os.RemoteException

abstract class ReferrerClient {

    class Builder(private val mContext:Context) {
        fun build() : ReferrerClient {
            // Every client built here is an InstallReferrerClient wrapping the context given to
            // newBuilder.
            return InstallReferrerClient(mContext)
        }
    }

    /**
     * End any existing connections with the install referrer service.
     */
    abstract fun end()

    /**
     * Returns `true` if the client is currently connected to the service, `false` otherwise.
     */
    abstract val isReady:Boolean

    /**
     * Connect to the install referrer service. The outcome is reported to [referrerListener].
     */
    abstract fun startConnection(referrerListener: ReferrerStateListener )

    /**
     * Returns the referrer service of the established connection.
     */
    @get:Throws(RemoteException::class)
    abstract val referrerService:ReferrerService?

    companion object {
        // Entry point for callers; start the connection on the built client before reading
        // referrerService.
        fun newBuilder(context:Context) : Builder {
            return Builder(context)
        }

    }
}
