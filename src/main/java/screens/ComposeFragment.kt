package screens

import app.screens.BaseComposeFragment

/**
 * Compose fragment that tracks its screen: a subclass that names screenName is reported to the
 * event manager each time it resumes.
 */
abstract class ComposeFragment : BaseComposeFragment() {

    open val screenName: String? = null

    override fun onResume() {
        super.onResume()
        val name = screenName
        // Screens without a name are not tracked.
        if (name != null) {
            eventManager.trackScreen(name, this::class)
        }
    }
}
