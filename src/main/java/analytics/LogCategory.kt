/*
 * Each constant carries a human-readable label set at construction; nothing inside the enum reads
 * that private label, so outside code sees only constant names and ordinals.
 */
package analytics

/**
 * Defines categories of logs with respect to region of functionality.
 */
enum class LogCategory  constructor(private val label : String) {
    APP("Application Startup"),
    AUTHENTICATION("Authentication"),
    ACCOUNT_HISTORY("Account History"),
    LOGIN("Login"),
    FUNDING("Funding"),
    /**
     * Its label names an error, unlike the plain area names most constants use.
     */
    LOCATION("Location Error"),
    MY_BETS("My Bets"),
    NETWORK_REQUEST("HTTP-Request"),
    NO_PLUGIN("Analytics-Plugin"),
    OFFERS("Offers"),
    PROGRAM("Program"),
    REGISTRATION("Registration"),
    TRANSACTION("Transaction"),
    UPDATES("App Updates"),
    VIDEO("Video"),
    FAVORITES("Favorites"),
    WAGER("Wager"),
    DATASTORE("DataStore"),
    RACE_RESULTS("Race Results"),
    CRYPTOGRAPHY("Cryptography"),
    GARSALIX("Garsalix"),
    MY_ACCOUNT("My Account"),
    RACE_STATS("Race Stats"),
    STABLE_ALERTS("Stable Alerts"),
    JWT_EXPIRED("Jwt Expired"),
    BOTMAN("Botman"),
    HANDICAPPING("Handicapping")
}
