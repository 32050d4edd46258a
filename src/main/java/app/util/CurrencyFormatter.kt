package app.util

import android.content.Context
import android.util.Log
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatter{

    companion object {
        private val TAG: String = CurrencyFormatter::class.java.name

        fun getCurrencySymbol(context: Context): String {
            val locale = getDefaultLocale(context)
            // The symbol is rendered for the same locale. For example, Locale.US yields "$".
            return try {
                Currency.getInstance(locale)?.getSymbol(locale) ?: "$"
            } catch (e: IllegalArgumentException) {
                "$"
            }
        }

        /**
         * This function attempts to get the locale of the user's device.
         * If a device locale cannot be determined, the provided fallback locale is returned.
         *
         * @param defaultLocale Optionally provide the desired fallback locale. The default fallback
         * locale provided is en-US (English, United States)
         *
         * @return The User's device locale, or provided defaultLocale.
         */
        fun getDefaultLocale(context: Context, defaultLocale : Locale = Locale.US) : Locale{
            // Delegates to the device lookup; defaultLocale is used only when that lookup throws.
            return getDeviceLocale(context, defaultLocale)
        }

        private fun getDeviceLocale(context: Context, defaultLocale: Locale) : Locale {
            return try{
                // This is the primary locale of the current resources configuration.
                context.resources.configuration.locale
            }catch (e: Exception){
                Log.w(TAG,
                    String.format(
                        "An error occurred while retrieving users device locale, using fallback locale '%s'",
                        Locale.US),
                    e)
                // Any exception while reading the configuration yields defaultLocale, logged as a
                // warning.
                defaultLocale
            }
        }

        /**
         * This function is used for retrieving a currency format for provided localization.
         *
         * If an exception occurs retrieving the currency format for locale
         * then a fallback locale will be used.
         *
         * If an exception occurs retrieving the currency format for fallbackLocale,
         * US Locale will be used.
         *
         * @param locale The localization settings
         * @param fallbackLocale Locale to use if locale cannot be parsed/found
         *
         * @return A DecimalFormat with the provided locale's currency
         */
        fun createCurrencyFormat(locale: Locale?, fallbackLocale: Locale?) : DecimalFormat{
            try{
                // The cast assumes the result is a DecimalFormat. A failed cast or a null locale
                // throws, and either one moves on to fallbackLocale.
                return NumberFormat.getCurrencyInstance(locale) as DecimalFormat
            }catch (e: Exception){
                try{
                    Log.e(TAG, "Error detected for locale: $locale, falling back to default value: $fallbackLocale")
                    // The same cast applies here. A failure for fallbackLocale, including null,
                    // drops to Locale.US.
                    return NumberFormat.getCurrencyInstance(fallbackLocale) as DecimalFormat
                }catch (e: Exception){
                    Log.e(TAG, "Error detected for defaultLocale: $fallbackLocale, falling back to USD.")
                    // This last attempt has no catch, so an exception here reaches the caller.
                    return NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat
                }
            }
        }
    }

}
