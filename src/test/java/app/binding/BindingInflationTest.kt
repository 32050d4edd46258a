package app.binding

import android.app.Application
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.zalrolin.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Every ViewBinding class in the build binds the layout named after it and finds each view it looks up.
 * The activities' bindings are left to the start's tests: their NavHostFragment opens the graph's first
 * screen as soon as it is inflated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    private val hostedByActivities = setOf("ActivityMainBinding", "ActivityZalrolinBinding", "FundingActivityBinding", "LoginActivityBinding")

    @Test
    fun everyBindingInTheBuildBindsItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_AppTheme)
        val inflater = LayoutInflater.from(context)
        val bindings = File("compile-list.txt").readLines()
            .filter { it.matches(Regex("(app/binding|databinding)/\\w+Binding\\.java")) }
            .map { Class.forName(it.removeSuffix(".java").replace('/', '.')) }
            .filter { it.simpleName !in hostedByActivities }
        assertTrue(bindings.size > 40)
        val failures = bindings.mapNotNull { binding ->
            runCatching {
                val parent = FrameLayout(context)
                val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount }
                val bound = when (inflate?.parameterCount) {
                    3 -> inflate.invoke(null, inflater, parent, false)
                    2 -> inflate.invoke(null, inflater, parent)
                    else -> {
                        // Included and stub layouts have bind() only; those named after their binding are
                        // bound here, the others with the view that inflates them.
                        val layoutName = binding.simpleName.removeSuffix("Binding").replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").lowercase()
                        val layout = context.resources.getIdentifier(layoutName, "layout", context.packageName)
                        if (layout == 0) return@runCatching
                        val root: View = try {
                            inflater.inflate(layout, parent, false)
                        } catch (e: InflateException) {
                            inflater.inflate(layout, parent, true)
                        }
                        binding.getMethod("bind", View::class.java).invoke(null, root)
                    }
                }
                (bound as ViewBinding).root
            }.exceptionOrNull()?.let { "${binding.simpleName}: ${it.cause ?: it}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
