/*
 * Shows the picks detail screen in Compose and reacts to its view model. A watched video and login
 * state opens a video dialog or starts login, and the launcher tells the view model when the login
 * activity closes. Each emitted response is stored on the previous back stack entry, then this
 * screen pops.
 */
package com.zalrolin.android.features.races.picks

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.zalrolin.android.R
import com.zalrolin.android.data.models.PicksDetailResponse
import com.zalrolin.android.features.login.LoginActivity
import com.zalrolin.android.features.video.VideoDialogData
import com.zalrolin.android.features.video.VideoDialogFragment
import com.zalrolin.android.ui.picks.PicksDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.syrimex.PicksDetailScreen
import affiliate.theme.AffiliateTheme

@AndroidEntryPoint
class PicksDetailFragment : Hilt_PicksDetailFragment() {

    private val viewModel: PicksDetailViewModel by viewModels()
    /**
     * Created as a property initializer because the activity result API needs registration before
     * the fragment is started.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { viewModel.onActivityClosed() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.watchVideoState.asLiveData().observe(viewLifecycleOwner) {
            // Comparing with true treats a null result from consume() as no launch.
            if (it.launchVideo.consume() == true) {
                it.videoData?.let {
                    openVideo(it)
                }
            }
            // launchLogin is read directly, so each emission where it is true launches login.
            if (it.launchLogin) {
                activityResultLauncher.launch(LoginActivity.newIntent(requireContext()))
            }
        }
        viewModel.responseLiveData.observe(viewLifecycleOwner) { event ->
            onBetClick(event.peek())
        }
    }

    // Hands the chosen picks back to the previous destination before leaving
    private fun onBetClick(response: PicksDetailResponse?) {
        // With no previous entry nothing is stored, but the pop below still runs.
        findNavController().previousBackStackEntry?.savedStateHandle?.apply {
            set("fromPicksDetailResponse", response)
        }
        popBack()
    }

    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment.
     */
    private fun openVideo(data: VideoDialogData) = VideoDialogFragment.newInstance(data)
        .apply {
            setOnCloseListener { viewModel.onVideoClose() }
            setVideoPlayErrorMessage(R.string.video_playback_error_message)
        }
        .show(childFragmentManager, "expert_card_detail_watch_video")

    fun popBack() {
        findNavController().popBackStack()
    }

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            // The close button pops without storing any result.
            PicksDetailScreen(viewModel = viewModel, onCloseClick = ::popBack)
        }
    }
}
