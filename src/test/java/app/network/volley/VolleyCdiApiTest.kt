/*
 * Runs VolleyCdiApi against a local HttpServer whose handler records each request's headers and
 * path, and replies with the status and optional authorization header the test set beforehand.
 * Calls run on the IO dispatcher while the test thread idles the main looper, where Volley
 * delivers replies. The tests check the headers sent, that a refreshed JWT in the reply replaces
 * the stored one, and which error statuses reach the session listener.
 */
package app.network.volley

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.repositories.RepositoryTestBed
import app.settings.JwtTokenStore
import com.sun.net.httpserver.HttpServer
import com.zalrolin.android.data.network.CdiNetworkException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Base64

/** VolleyCdiApi against an HTTP server on 127.0.0.1 made here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolleyCdiApiTest {

    /**
     * Port 0 lets the system pick a free port, read back when building the base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler runs on the server's thread, so writes to this list are synchronized.
     */
    private val requests = mutableListOf<Map<String, String>>()
    private var status = 200
    private var replyJwt: String? = null

    private val tokens = JwtTokenStore(ApplicationProvider.getApplicationContext())
    private val api = VolleyCdiApi(
        ApplicationProvider.getApplicationContext(), RepositoryTestBed.quietEvents(), tokens,
        "http://127.0.0.1:${server.address.port}"
    )

    init {
        server.createContext("/") { exchange ->
            synchronized(requests) {
                // Keeps only the first value of each header, under a lowercased name, plus the
                // request path under "path".
                requests += exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() } +
                    ("path" to exchange.requestURI.toString())
            }
            // When set, the reply carries a new token, as a session refresh would.
            replyJwt?.let { exchange.responseHeaders.add("authorization", it) }
            // A 200 gets an empty JSON array; any other status gets a JSON error message.
            val body = (if (status == 200) "[]" else "{\"message\":\"no\"}").toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Builds "Bearer h.<payload>.<tag>" with a base64 payload holding camId; jwt(42, "old") and
     * jwt(42, "new") differ only in the tag, so the last check can tell them apart.
     */
    private fun jwt(camId: Long, tag: String): String {
        val payload = Base64.getEncoder().encodeToString("{\"userInfo\":{\"camId\":$camId}}".toByteArray())
        return "Bearer h.$payload.$tag"
    }

    /** Runs the call off the main thread and lets Volley deliver its reply on the main looper. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): Result<T> {
        val job = GlobalScope.async(Dispatchers.IO) { runCatching { block() } }
        val end = System.currentTimeMillis() + 20_000
        // Idles the main looper every 5 ms for up to 20 seconds, so Volley's main-thread delivery
        // can finish the call.
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // If the 20 seconds ran out, getCompleted throws IllegalStateException and the test fails.
        return job.getCompleted()
    }

    @Test
    fun aRequestCarriesTheSessionHeadersAndStoresTheRefreshedJwt() {
        tokens.saveToken(jwt(42, "old"))
        replyJwt = jwt(42, "new")

        val result = call { api.getTodaysTracks("KY") }

        assertTrue(result.exceptionOrNull().toString(), result.isSuccess)
        val sent = requests.single()
        // The state argument goes into the query string.
        assertTrue(sent["path"]!!, sent["path"]!!.startsWith("/adw/todays-tracks?") && "state=KY" in sent["path"]!!)
        assertEquals(jwt(42, "old"), sent["authorization"])
        assertTrue(sent["user-agent"]!!.startsWith("ZalroLin/3.17.0 (com.zalrolin.android;"))
        assertTrue(sent["sessionid"]!!.isNotBlank())
        // The token stored after the call is the one from the reply, not the one sent.
        assertEquals(jwt(42, "new"), tokens.getToken())
    }

    @Test
    fun unauthorizedAndForbiddenRepliesTellTheSessionListenerOtherErrorsDoNot() {
        val told = mutableListOf<Boolean>()
        api.addSessionListener { told += it }
        // The three statuses run in this order, each expected to fail with a CdiNetworkException
        // carrying that code.
        for (code in listOf(401, 403, 500)) {
            status = code
            val error = call { api.getTodaysTracks(null) }.exceptionOrNull()
            assertTrue("$code gave $error", error is CdiNetworkException && error.statusCode == code)
        }
        // Only two notifications arrive for the three statuses, true and then false.
        assertEquals(listOf(true, false), told)
    }
}
