package analytics

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The app's one entry point for analytics. It forwards each call to the services it holds:
 * crash-report keys, log lines and exceptions go to [errorLogger], named performance traces with
 * their metrics and attributes go to [transactionLogger], and events, screens and user data go to
 * every [ScreenTracker] added through [addTracker].
 *
 * Many members are the same operation under another name, because callers name them differently.
 */
class EventManager(
    private val errorLogger: Logger,
    private val transactionLogger: EventTracker,
) {

    // Trackers are added from the application's startup coroutine while other threads may already
    // be sending events, so the list is copied on write rather than locked.
    private val trackers = CopyOnWriteArrayList<ScreenTracker>()

    fun addTracker(tracker: ScreenTracker) {
        trackers.add(tracker)
    }

    //region Events, screens and user data: every tracker
    fun track(event: AnalyticsEvent) {
        trackers.forEach { it.shouldTrackEvent(event) }
    }

    fun trackEvent(event: AnalyticsEvent) = track(event)

    fun logEvent(event: AnalyticsEvent) = track(event)

    fun sendEvent(event: AnalyticsEvent) = track(event)

    fun post(event: AnalyticsEvent) = track(event)

    fun log(event: AnalyticsEvent) = track(event)

    fun track(screenName: String?, fragmentClass: KClass<*>) {
        trackers.forEach { it.shouldTrackScreen(screenName, fragmentClass) }
    }

    fun trackScreen(screenName: String?, screenClass: KClass<*>) = track(screenName, screenClass)

    fun trackScreenView(screenName: String?, screenClass: KClass<*>) = track(screenName, screenClass)

    fun trackEvent(screenName: String?, screenClass: KClass<*>) = track(screenName, screenClass)

    /**
     * The id goes to the crash reports and to every tracker; a blank id clears it.
     */
    fun setUserId(userId: String) {
        errorLogger.logInfo(userId)
        trackers.forEach { it.trackScreen(userId) }
    }

    fun setUserAttributes(attributes: UserAttributes) {
        trackers.forEach { it.setUserAttributes(attributes) }
    }
    //endregion

    //region Performance traces: the transaction logger
    /**
     * Starts a trace under this name, replacing one already running under it.
     */
    fun startTrace(traceName: String) {
        transactionLogger.trackView(traceName)
    }

    fun startTimer(traceName: String) = startTrace(traceName)

    fun startSession(traceName: String) = startTrace(traceName)

    fun start(traceName: String) = startTrace(traceName)

    fun logStart(traceName: String) = startTrace(traceName)

    fun trackScreen(traceName: String) = startTrace(traceName)

    fun trackEvent(traceName: String) = startTrace(traceName)

    fun logEvent(traceName: String) = startTrace(traceName)

    /**
     * Starts the trace and counts the first value of one of its metrics.
     */
    fun start(traceName: String, metricName: String, value: Long) {
        startTrace(traceName)
        incrementCount(traceName, metricName, value)
    }

    /**
     * Stops the trace; later calls under this name are ignored until it is started again.
     */
    fun stopTrace(traceName: String) {
        transactionLogger.trackError(traceName)
    }

    fun endTrace(traceName: String) = stopTrace(traceName)

    fun endTimer(traceName: String) = stopTrace(traceName)

    fun endSession(traceName: String) = stopTrace(traceName)

    fun end(traceName: String) = stopTrace(traceName)

    fun endEvent(traceName: String) = stopTrace(traceName)

    fun logEnd(traceName: String) = stopTrace(traceName)

    /**
     * Adds value to a metric of a running trace.
     */
    fun incrementCount(traceName: String, metricName: String, value: Long) {
        transactionLogger.trackTiming(traceName, metricName, value)
    }

    fun logMetric(traceName: String, metricName: String, value: Long) = incrementCount(traceName, metricName, value)

    fun logCount(traceName: String, metricName: String, value: Long) = incrementCount(traceName, metricName, value)

    fun track(traceName: String, metricName: String, value: Long) = incrementCount(traceName, metricName, value)

    fun trackEvent(traceName: String, metricName: String, value: Long) = incrementCount(traceName, metricName, value)

    fun logEvent(traceName: String, metricName: String, value: Long) = incrementCount(traceName, metricName, value)

    /**
     * Sets an attribute of a running trace.
     */
    fun setAttribute(traceName: String, attributeName: String, value: String) {
        transactionLogger.trackEvent(traceName, attributeName, value)
    }

    fun putTraceAttribute(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun setProperty(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun logAction(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun trackAction(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun trackEvent(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun logEvent(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun log(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)

    fun logInfo(traceName: String, attributeName: String, value: String) = setAttribute(traceName, attributeName, value)
    //endregion

    //region Crash reports: the error logger
    /**
     * Sets a key that is attached to later crash reports.
     */
    fun setCustomKey(key: String, value: String) {
        errorLogger.logTagged(key, value)
    }

    fun setAttribute(key: String, value: String) = setCustomKey(key, value)

    fun logEvent(key: String, value: Boolean) {
        errorLogger.logMessage(key, value)
    }

    /**
     * Adds a line to the log that goes with the next crash report.
     */
    fun log(message: String) {
        errorLogger.logWarning(message)
    }

    fun logMessage(message: String) = log(message)

    fun leaveBreadcrumb(message: String) = log(message)

    fun log(tag: String, message: String) {
        errorLogger.logError(tag, message)
    }

    fun logMessage(tag: String, message: String) = log(tag, message)

    /**
     * Records a non-fatal exception. The category, the log info of a [Loggable] exception and
     * additionalData are set as keys first, so the report carries them.
     */
    fun logError(
        exception: Throwable,
        category: LogCategory? = null,
        additionalData: Map<String, Any?> = emptyMap()
    ) {
        val loggable = exception as? Loggable
        (category ?: loggable?.loggableType)?.let { errorLogger.logTagged(CATEGORY_KEY, it.name) }
        loggable?.collectLogInfo()?.forEach { (key, value) -> errorLogger.logTagged(key, value.toString()) }
        additionalData.forEach { (key, value) -> errorLogger.logTagged(key, value.toString()) }
        errorLogger.logException(exception)
    }

    fun logException(
        exception: Throwable,
        category: LogCategory? = null,
        additionalData: Map<String, Any?> = emptyMap()
    ) = logError(exception, category, additionalData)

    fun trackError(
        exception: Throwable,
        category: LogCategory? = null,
        additionalData: Map<String, Any?> = emptyMap()
    ) = logError(exception, category, additionalData)

    fun reportError(
        exception: Throwable,
        category: LogCategory? = null,
        additionalData: Map<String, Any?> = emptyMap()
    ) = logError(exception, category, additionalData)

    fun recordError(exception: Throwable) = logError(exception)

    fun logErrorWithCategory(exception: Throwable, category: LogCategory) = logError(exception, category)

    fun log(exception: Throwable, category: LogCategory) = logError(exception, category)

    fun log(exception: Throwable, additionalData: Map<String, Any?>) = logError(exception, additionalData = additionalData)

    fun track(exception: Throwable, additionalData: Map<String, Any?>) = logError(exception, additionalData = additionalData)
    //endregion

    companion object {
        private const val CATEGORY_KEY = "category"
    }
}
