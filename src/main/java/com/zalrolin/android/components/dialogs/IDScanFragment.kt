/*
 * Lets the user supply an ID image by camera capture or gallery pick, and reacts to the view
 * model's submit and upload results. For a capture, showCamera gets a destination URI from
 * createImageUri and stores it in the view model as a hidden selection before starting the camera.
 * cameraLauncher then reveals that selection on success, or deletes the inserted media row on
 * cancel. A gallery pick replaces the selection directly. onViewCreated finishes the activity
 * after a submit event, or returns to the previous screen after a successful upload.
 */
package com.zalrolin.android.components.dialogs

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import affiliate.theme.AffiliateTheme
import app.idscan.IDScanScreen
import app.state.FileSelector
import app.util.getFileNameFromUri
import com.zalrolin.android.ui.auth.registration.idscan.IDScanViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

class IDScanFragment : Hilt_IDScanFragment() {

    companion object {
        private val TAG = IDScanFragment::class.java.simpleName
    }

    private val viewModel: IDScanViewModel by viewModels()

    /* File Selection Logic */
    private val timestampPattern = "yyyyMMdd_HHmmss"
    private val filePrefix = "IMG_"
    private val authority = "com.zalrolin.android.fileprovider"
    private val resultOk = Activity.RESULT_OK

    /**
     * Depends on showCamera having stored the selection before launching. Success copies it with
     * isVisible true. A cancel on Q and above deletes the MediaStore row that createImageUri
     * inserted; below Q nothing is deleted, because only a path was reserved.
     */
    private val cameraLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = { result ->
            if (result.resultCode == resultOk) {

                // Mark the captured file as visible
                viewModel.onFileSelectionChanged(
                    file = viewModel.getSelectedFile()?.copy(isVisible = true),
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // Remove the empty media entry inserted for the cancelled capture
                viewModel.getSelectedFile()?.fileUri?.let { uri ->
                    context?.contentResolver?.delete(uri, null, null)
                }
            }
        }
    )

    /**
     * If the picker returns no intent or no URI, nothing changes and the earlier selection stays.
     * When the name cannot be resolved and the URI has no last segment, toString() yields the text
     * "null".
     */
    private val galleryLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        callback = { result ->
            result
                .data
                ?.data
                ?.let {
                    // Update selected file with the image picked from the gallery, named after
                    // its resolved file name or else its last path segment
                    viewModel.onFileSelectionChanged(
                        file = FileSelector(
                            fileUri = it,
                            fileName = this@IDScanFragment
                                .context
                                ?.getFileNameFromUri(fileUri = it)
                                ?: it
                                    .lastPathSegment
                                    .toString()
                        )
                    )
                }
        }
    )

    /**
     * The name is "IMG_" followed by eight date digits, an underscore and six time digits,
     * formatted in the default locale at call time.
     */
    private fun buildImageName(): String {
        val timestampFormat = SimpleDateFormat(timestampPattern).format(
            Calendar
                .getInstance()
                .time
        )

        return "$filePrefix$timestampFormat"
    }

    /**
     * Returns the URI the camera should write to, which may be null, paired with the display name
     * used for the selection.
     */
    private fun createImageUri(): Pair<Uri?, String> {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val contentValues = ContentValues()
            val imageName = buildImageName()

            contentValues.apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageName + ".jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/")
            }

            // insert creates the media entry immediately, before any image exists, which is why a
            // cancelled capture must delete it.
            Pair(
                requireContext().contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                ),
                "$imageName.jpg"
            )

        } else {

            val imageName = buildImageName()
            val storageDirectory =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            storageDirectory.mkdirs()
            // createTempFile adds a generated number between prefix and suffix. The file is
            // deleted at once so only its path is kept for the camera to write to. The returned
            // name is built from imageName alone.
            val imageFile = File.createTempFile(imageName, ".jpg", storageDirectory)
            imageFile.delete()

            Pair(
                FileProvider.getUriForFile(
                    requireContext(),
                    authority,
                    imageFile
                ),
                "$imageName.jpg"
            )
        }
    }

    private fun launchGallery() {

        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Clears any earlier error before the picker opens, whether or not a file is then picked.
        viewModel.clearError()

        galleryLauncher.launch(intent)
    }

    private fun openSettings() {
        val permissionIntent = Intent()
        permissionIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        activity?.let {
            // The package URI opens this app's details page. Nothing opens while the fragment has
            // no activity.
            permissionIntent.data = Uri.fromParts("package", it.packageName, null)
            startActivity(permissionIntent)
        }
    }

    private fun showCamera() {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Without an app to handle the capture intent, the method returns and leaves the state
        // untouched.
        if (intent.resolveActivity(requireContext().packageManager) == null) return

        // Any failure while reserving the destination abandons the capture before the current
        // selection is cleared.
        val (fileUri, fileName) = try {
            createImageUri()
        } catch (e: Exception) {
            return
        }

        // Clears the current selection. This happens only once a destination exists, but it also
        // happens when the URI is null, in which case no camera starts.
        viewModel.onClearClick()

        fileUri?.let {
            viewModel.onFileSelected(
                fileSelector = FileSelector(
                    fileUri = it,
                    fileName = fileName,
                    isVisible = false
                )
            )

            intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
            // Lets the camera app access the URI passed as EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            cameraLauncher.launch(intent)
        }
    }

    @Composable
    override fun ScreenContent() {
        AffiliateTheme {
            IDScanScreen(
                viewModel = viewModel,
                onPrimaryAction = ::showCamera,
                onSecondaryAction = ::launchGallery,
                onRationaleClick = ::openSettings
            )
        }
    }


    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only a consumed value of true resets the state and finishes the host activity.
        viewModel.submitEvents
            .asLiveData()
            .observe(viewLifecycleOwner) {

                // Finish the activity after a successful submission
                if (it.consume() == true) {
                    viewModel.resetState()
                    activity?.finish()
                }
            }

        // A consumed false or null is ignored, so a failed upload keeps the user on this screen.
        viewModel.scanStateFlowValue
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                state.uploadSuccess
                    .consume()
                    ?.let { isSuccess ->

                        if (isSuccess) {
                            viewModel.resetState()
                            findNavController().apply {
                                // The flag is written before popBackStack so the previous
                                // destination can read "IDScanSuccess" from its saved state when
                                // it returns.
                                previousBackStackEntry?.savedStateHandle?.set(
                                    "IDScanSuccess",
                                    true
                                )
                                popBackStack()
                            }
                        }
                    }
            }
    }
}
