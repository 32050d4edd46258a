/*
 * Lazily resolves a NavController and views by id. Lookup is deferred to first access, so the host
 * activity or view must already have its layout then.
 */
package app.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController

object NavLazyUtils {

  fun FragmentActivity.lazyNavController(id: Int): Lazy<NavController> {
    // NONE skips synchronization, so access must stay on one thread. The cast fails if the id
    // doesn't find a NavHostFragment.
    return lazy(LazyThreadSafetyMode.NONE) {
      val fragment = supportFragmentManager.findFragmentById(id)
      (fragment as NavHostFragment).navController
    }
  }

  fun <T : View> View.lazyFindView(id: Int): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) { findViewById(id) }
  }
}
