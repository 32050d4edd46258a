/*
 * Shows an expert's image, name and bio in a bottom sheet that is locked at half the screen
 * height. newInstance stores the three strings as fragment arguments, and lazy properties read
 * them back on first use. onCreateDialog sets a show listener, so the sheet is resized and its
 * behavior state is set only once the dialog is on screen. onViewCreated then renders the three
 * values into a Compose view inside AffiliateTheme and sets the toolbar title.
 */
package app.screens

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ScrollView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.binding.ExpertBioBinding
import app.syrimex.SyriMexBioContent
import app.util.getEmpty
import affiliate.theme.AffiliateTheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalrolin.android.R
import dialogs.CdiBottomSheet

/**
 * [CdiBottomSheet] for a handicapper and their bio.
 */
class ExpertBioBottomSheetFragment : CdiBottomSheet<ExpertBioBinding>(R.layout.expert_bio) {
    /**
     * Factory for creating an [ExpertBioBottomSheetFragment].
     */
    companion object Factory {
        /**
         * Constructs an [ExpertBioBottomSheetFragment] with the given data.
         *
         * @param name The name of the expert.
         * @param expertBio The expert's biography.
         * @param imageUri The image URI of the expert.
         */
        fun newInstance(name: String, expertBio: String, imageUri: String) =
            ExpertBioBottomSheetFragment().apply {
            // These keys must match the ones read by the lazy properties below; a mismatched key
            // shows empty text instead of failing.
            arguments = bundleOf(
                "NAME" to name,
                "BIO" to expertBio,
                "IMAGE_URI" to imageUri
            )
        }
    }
    
    /**
     * First read in onViewCreated, after newInstance has set the arguments; a missing key or
     * missing arguments gives the empty string rather than null.
     */
    private val bio: String by lazy {
        (arguments?.getString("BIO") ?: String.getEmpty())
    }
    private val name: String by lazy {
        (arguments?.getString("NAME") ?: String.getEmpty())
    }
    private val imageUri: String by lazy {
        (arguments?.getString("IMAGE_URI") ?: String.getEmpty())
    }

    /**
     * The cast throws ClassCastException unless the fragment's context is an Activity; returns the
     * default display's height in pixels.
     */
    private fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        ((context) as Activity).windowManager.defaultDisplay.getMetrics(metrics)

        return metrics.heightPixels
    }

    /**
     * Runs from the show listener set in onCreateDialog, when the dialog's views exist; the cast
     * assumes a BottomSheetDialog.
     */
    private fun DialogInterface.onShow() = (this as BottomSheetDialog).expandSheet()

    private fun BottomSheetDialog.expandSheet() {
        // The !! throws if the inflated layout has no view with this id.
        with(findViewById<ScrollView>(R.id.expert_bio_layout)!!) {
            val behavior = BottomSheetBehavior.from(this)
            behavior.isDraggable = false
            val params = layoutParams
            // For a 2000 px screen the height becomes 1000 px; toInt truncates, so 1999 px gives
            // 999.
            val screenHeight = getScreenHeight()
            // The sheet takes half of the screen height
            params?.height = (screenHeight*0.5).toInt()
            // Reassigning layoutParams makes the view pick up the changed height.
            layoutParams = params
            behavior.state = 3
        }
    }

    override fun bindContentView(view: View) = ExpertBioBinding.bind(view)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { it.onShow() }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(views.bioCard) {
            // Disposing when the view tree's lifecycle is destroyed keeps the composition from
            // outliving the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AffiliateTheme {
                    SyriMexBioContent(imageUri, name, bio)
                }
            }
        }
        setToolbarTitle(getString(R.string.handicapper_bio))
    }
}
