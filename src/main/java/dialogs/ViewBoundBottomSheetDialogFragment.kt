package dialogs

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.content.DialogInterface
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.util.getEmpty
import app.util.resolveThemeAttribute
import com.appsflyer.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base bottom sheet fragment that utilizes view binding.
 *
 * Defines a base of a toolbar with a single close button and a content view space.
 *
 * Extenders must provide:
 * --------------------------
 *            [mainContentLayout]
 *            [bindContentView]
 *
 * Extenders must implement:
 * --------------------------
 *            [getContentView]
 *            [getToolbar]
 *            [getCloseButton]
 *            [inflate]
 */
abstract class ViewBoundBottomSheetDialogFragment<Container : ViewBinding, Content : ViewBinding>(
    private val mainContentLayout: Int
) : BottomSheetDialogFragment() {

    /** Defines the styling for the toolbar. */
    protected enum class ToolbarStyle {
        LIGHT,
        DARK
    }

    /**
     * Data object for an arguments to allow auto dismissal of the dialogFragment
     */
    data class DismissType(
        val autoDismiss: Boolean,
        val timeMillis: Long,
    )

    companion object {

        const val AUTO_DISMISS = "autoDismiss"
        const val TIME_MILLIS = "dismissTime"

        /** Convenience function to create and populate a [Bundle] for use in a [BottomSheetDialogFragment]. */
        fun createArguments(autoDismiss: Boolean, timeMillis: Long): Bundle = bundleOf(
            AUTO_DISMISS to autoDismiss,
            TIME_MILLIS to timeMillis
        )
    }

    //region <Dismissal Helpers>

    /**
     * Sets up a dismissal of a BottomSheetDialogFragment.
     */
    private fun setUpDismissType(args: Bundle?) {
        // Without arguments, or when a key is absent, this gives autoDismiss false and timeMillis
        // 0, so nothing is scheduled.
        val dismiss = DismissType(
            autoDismiss = args?.getBoolean(AUTO_DISMISS) ?: false,
            timeMillis = args?.getLong(TIME_MILLIS) ?: 0
        )

        if (dismiss.autoDismiss) {
            // This scope follows the view's lifecycle, so the pending dismissal is
            // cancelled when the view is destroyed. A timeMillis of 0 or less dismisses
            // without waiting.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(dismiss.timeMillis)

                // Allows state loss because, after the delay, the state may already have been
                // saved, and a plain dismiss() could then fail.
                dismissAllowingStateLoss()
            }
        }
    }

    //endregion

    private var viewBinding: Container? = null
    /**
     * Throws until the content stub has been inflated in onViewCreated, so subclasses can only
     * read it from that point on.
     */
    val views: Content
        get() = _contentBinding
            ?: throw IllegalAccessException("Cannot access view binding. Did you create a class and forget to override bindContentView?")

    private var _contentBinding: Content? = null

    open var onCloseCallback: (() -> Unit)? = null

    /** Defines the style of the toolbar. Override to change the default look. */
    protected open val toolbarStyle = ToolbarStyle.LIGHT

    /** Defines the title of the toolbar. */
    private var toolbarTitle: String = String.getEmpty()

    /** Defines the visibility of the toolbar. */
    private var isToolbarVisible: Boolean = true

    /**
     * Runs before onViewCreated. From here until onDestroyView, viewBinding is non-null, and every
     * private getter that goes through getContainerViews works; outside that window those getters
     * throw IllegalAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = inflate(inflater, container)
        // The listener must be registered before the stub is inflated in onViewCreated, or
        // _contentBinding stays null and [views] throws.
        getContentView().setOnInflateListener { _, inflatedContentContainer -> _contentBinding = bindContentView(inflatedContentContainer) }

        return getContainerViews().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this line, setToolbarTitle and setToolbarVisible reach the catch branch and only
        // store their values.
        viewBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the close button and the auto-dismiss timer.
        onCloseCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(getToolbar()) {
            title = toolbarTitle
            visibility = if (isToolbarVisible) View.VISIBLE else View.GONE
            if (toolbarStyle == ToolbarStyle.DARK) {
                // Only DARK recolours the toolbar; LIGHT keeps the colours from the inflated
                // layout.
                setBackgroundColor(requireContext().resolveThemeAttribute(R.attr.colorPrimary))
                setTitleTextColor(requireContext().resolveThemeAttribute(com.zalrolin.android.R.attr.colorOnPrimary))
            }
        }

        with(getCloseButton()) {
            if (toolbarStyle == ToolbarStyle.DARK) {
                imageTintList = ColorStateList.valueOf(requireContext().resolveThemeAttribute(com.zalrolin.android.R.attr.colorOnPrimary))
            }
            // dismiss() ends in onDismiss, so this button also fires onCloseCallback.
            setOnClickListener { dismiss() }
        }

        with(getContentView()) {
            setLayoutResource(mainContentLayout)
            // Triggers the inflate listener set in onCreateView, which creates the content
            // binding.
            inflate()
        }

        // Runs on every view creation, so each recreated view starts its own timer.
        setUpDismissType(arguments)
    }

    /** Sets an action to be taken when this bottom sheet is dismissed. */
    fun setOnCloseListener(action: (() -> Unit)?) {
        onCloseCallback = action
    }

    /** Sets the title of the toolbar. */
    fun setToolbarTitle(value: String) {
        toolbarTitle = value
        // The value is stored first, so onViewCreated applies it if the view does not exist yet.
        try {
            getToolbar().title = value
        } catch (e: IllegalAccessException) {
            // The view is not created; the title is applied in onViewCreated.
        }
    }

    /** Sets the visibility of the toolbar. */
    fun setToolbarVisible(isToolbarVisible: Boolean) {
        this.isToolbarVisible = isToolbarVisible
        try {
            getToolbar().apply { visibility = if (isToolbarVisible) View.VISIBLE else View.GONE }
        } catch (e: IllegalAccessException) {
            // The view is not created; the visibility is applied in onViewCreated.
        }
    }

    /** Returns the container view for this bottom sheet. */
    private fun getContainerViews() = viewBinding
        ?: throw IllegalAccessException("Cannot access view binding. view has not been created yet, or has already been destroyed")

    /** Returns the close button of the current container view. */
    private fun getCloseButton(): ImageView = getCloseButton(getContainerViews())

    /** Returns the content space of the current container view. */
    private fun getContentView(): ViewStub = getContentView(getContainerViews())

    /** Returns the toolbar of the current container view. */
    private fun getToolbar(): Toolbar = getToolbar(getContainerViews())

    /** Returns the content space for this bottom sheet. */
    protected abstract fun <T> getContentView(binding: T): ViewStub

    /** Returns the toolbar for this bottom sheet. */
    protected abstract fun <T> getToolbar(binding: T): Toolbar

    /** Returns the close button for this bottom sheet. */
    protected abstract fun <T> getCloseButton(binding: T): ImageView

    /** Takes the normal inflate method configured with the container view. */
    protected abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): Container

    /** Binds the main content view. This is called by [onCreateView] when the content view is inflated. */
    abstract fun bindContentView(view: View): Content
}
