/*
 * Keeps a JWT string in SharedPreferences under a single key, read once via getToken or observed
 * through tokenLiveData; saveToken writes it and clearToken saves null.
 */
package app.settings

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import app.util.StringPrefLiveData
import app.util.stringPrefLiveData

/**
 * LiveData store for JWT Token.
 */
class JwtTokenStore(context: Context) : SharedPrefsBase(context) {

	companion object {
		private const val JWT_TOKEN_STORE = "JwtTokenStore"
	}

	val tokenLiveData: LiveData<String?> =
		preferences.stringPrefLiveData(JWT_TOKEN_STORE, null) as StringPrefLiveData

	fun getToken(): String? = preferences.getString(JWT_TOKEN_STORE, null)

	fun clearToken() {
		saveToken(null)
	}

	/**
	 * The core-ktx edit block applies the change asynchronously by default.
	 */
	fun saveToken(token: String?) {
		preferences.edit {
			putString(JWT_TOKEN_STORE, token)
		}
	}
}
