/*
 * Base for fragments backed by a generated view binding: onCreateView shows the toolbar, asks the
 * subclass to inflate the binding and returns its root, and onDestroyView drops it. Only between
 * those two calls does views return the binding; outside them it throws. On each resume a non-null
 * screenName is reported through eventManager, which must be assigned before then.
 */
package app.screens

import analytics.EventManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zalrolin.android.features.ToolbarContainer

/**
 * Fragment that uses the View Binding library.  Used
 * primarily to manage access to the view attributes in the XML layout.
 */
abstract class BaseViewBindingFragment<T : ViewBinding> : Fragment() {

    lateinit var eventManager: EventManager
    private var viewBinding: T? = null
    open val screenName: String? = null

    fun disableScrollableToolbar() {
        (activity as? ToolbarContainer)?.setToolbarScrollFlags(0)
    }

    val views: T
        get() = viewBinding
            ?: throw IllegalAccessException("Cannot access view binding. view has not been created yet, or has already been destroyed")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as? ToolbarContainer)?.showToolbar()
        viewBinding = inflate(inflater, container)
        return views.root
    }

    protected abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): T

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the destroyed view hierarchy from being held while the
        // fragment itself survives on the back stack.
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        val name = screenName
        if (name != null) {
            eventManager.trackScreen(name, this::class)
        }
    }

}
