/*
 * Drives the ID document upload screen. It keeps the front and back image picks, the preview Uri
 * and the sheet, error and upload flags in an IdScanState flow obtained from UserRepository, plus
 * a cancel-confirmation dialog held in Compose state. UI callbacks replace that state with copies
 * that change a few fields, and selectedID (0 for front, anything else for back) decides which
 * side a picked file goes to. Submitting reads both images through the content resolver,
 * Base64-encodes them, sends them with the saved prospectId and writes the outcome back into the
 * state. A confirmed cancel is signalled through submitEvents.
 */
package com.zalrolin.android.ui.auth.registration.idscan

import analytics.AnalyticsEvent
import analytics.EventManager
import analytics.LogCategory
import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.idscan.IdScanState
import app.repositories.UserRepository
import app.state.AlertDialogState
import app.state.AlertDialogState.Companion.DialogButton
import app.state.FileSelector
import app.util.Event
import app.util.StreamUtils
import app.util.getEmpty
import com.zalrolin.android.R
import com.zalrolin.android.data.network.CdiNetworkException
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.io.IOException

class IDScanViewModel(
    private val app: Application,
    private val userRepo: UserRepository,
    private val eventManager: EventManager,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(app) {

    companion object

    /**
     * Starts as Event(false) and becomes Event(true) only when the user confirms the cancel
     * dialog.
     */
    private val _submitEvent = MutableStateFlow(Event(false))
    val submitEvents = _submitEvent.asStateFlow()

    /**
     * scanState is written by this class; scanStateFlow is the same object typed read-only, so
     * reads through either name see the same value.
     */
    private val scanState = userRepo.idScanState()
    private val scanStateFlow: StateFlow<IdScanState> = scanState

    /**
     * The dialog starts hidden; onClearClick shows it and onDialogResult hides it again after a
     * non-positive answer.
     */
    private val dialogState = mutableStateOf(
        AlertDialogState(
            isVisible = false,
            text = R.string.idscan_confirm_cancel,
            positiveButtonText = R.string.ok_action,
            negativeButtonText = R.string.cancel,
            dialogRequestId = "IDScanRequestID"
        )
    )

    private fun setDialog(value: AlertDialogState) {
        dialogState.value = value
    }

    /**
     * A positive answer emits a new submit event and leaves the dialog visible; any other button
     * only hides the dialog.
     */
    fun onDialogResult(action: DialogButton) {
        if(action == DialogButton.POSITIVE) {
            _submitEvent.value = Event(true)
        } else {
            setDialog(getDialog().copy(isVisible = false))
        }
    }

    /**
     * Clear works as a back step. With no preview, sheet or error open, it asks for confirmation
     * to cancel; otherwise it closes whichever of those is open and stays on the screen.
     */
    fun onClearClick() {
        eventManager.track(AnalyticsEvent.LexisNexisNvmd())
        if(scanStateFlow.value.viewFileURI == Uri.EMPTY &&
            !scanStateFlow.value.showBottomSheet
            && !scanStateFlow.value.showError) {
            setDialog(getDialog().copy(isVisible = true))
            return
        }
        scanState.value = scanState.value.copy(
            showBottomSheet = false,
            viewFileURI = Uri.EMPTY,
            showError = false
        )
    }

    fun onFileSelected(fileSelector: FileSelector) {
        // selectedID 0 means the front side; any other value, null included, stores the file as
        // the back image.
        val idUpdateState = when(scanStateFlow.value.selectedID) {
            0 -> {
                eventManager.track(AnalyticsEvent.LexisNexisFrontPhoto())
                scanState.value.copy(frontIdImageFile = fileSelector)
            }
            else -> {
                eventManager.track(AnalyticsEvent.LexisNexisBackPhoto())
                scanState.value.copy(backIdImageFile = fileSelector)
            }
        }
        scanState.value = idUpdateState
    }

    /**
     * Unlike onFileSelected, this also resets selectedID and closes the sheet; a null file changes
     * nothing and tracks no event.
     */
    fun onFileSelectionChanged(file: FileSelector?) {
        file?.run {
            scanState.value = when(scanStateFlow.value.selectedID) {
                0 -> {
                    eventManager.track(AnalyticsEvent.LexisNexisFrontPhoto())
                    scanState.value.copy(
                        frontIdImageFile = file,
                        selectedID = null,
                        showBottomSheet = false,
                    )
                }
                else -> {
                    eventManager.track(AnalyticsEvent.LexisNexisBackPhoto())
                    scanState.value.copy(
                        backIdImageFile = file,
                        selectedID = null,
                        showBottomSheet = false,
                    )
                }
            }
        }
    }

    /**
     * Index 0 empties the front image and any other index empties the back, by putting in a new
     * FileSelector.
     */
    fun clearImage(index: Int) {
        scanState.value = if(index == 0) {
            scanState.value.copy(
                frontIdImageFile = FileSelector(),
                selectedID = null,
                showBottomSheet = false
            )
        } else {
            scanState.value.copy(
                backIdImageFile = FileSelector(),
                selectedID = null,
                showBottomSheet = false
            )
        }
    }

    /**
     * A non-empty viewFileURI opens the preview; onClearClick sets it back to Uri.EMPTY.
     */
    fun setPreviewUri(index: Int) {
        val selectedUri = if(index == 0) {
            scanState.value.frontIdImageFile.fileUri
        } else {
            scanState.value.backIdImageFile.fileUri
        }
        scanState.value = scanState.value.copy(
            viewFileURI = selectedUri
        )
    }

    /**
     * Records which side (0 for front) the next picked file belongs to and opens the sheet so the
     * user can pick it.
     */
    fun setSelectedSide(side: Int) {
        scanState.value = scanState.value.copy(
            selectedID = side,
            showBottomSheet = true
        )
    }

    fun clearError() {
        scanState.value = scanState.value.copy(
            showBottomSheet = false,
        )
    }

    /**
     * The sheet flag and permissionGranted take the same value, so true opens the sheet and marks
     * permission as granted, and false clears both.
     */
    fun setProcessing(processing: Boolean) {
        scanState.value = scanState.value.copy(
            showBottomSheet = processing,
            permissionGranted = processing
        )
    }

    fun onSubmitClick() {
        eventManager.track(AnalyticsEvent.LexisNexisSubmit())
        // uploadingImage is set before the coroutine starts so progress shows at once; the finally
        // block clears it on every path.
        this.scanState.value = scanState.value.copy(uploadingImage = true)

        // Shared by the try, catch and finally blocks; it stays false only when both images are
        // read and the repository returns true.
        var showError = false
        this.viewModelScope.launch {
            try {
                // Each side is read fully into memory; a null resolver or a null stream gives null
                // here instead of throwing.
                val frontIdImage = app.contentResolver
                    ?.openInputStream(scanStateFlow.value.frontIdImageFile.fileUri)
                    ?.run { with(StreamUtils) { readAllBytes() } }
                val backIdImage = app.contentResolver
                    ?.openInputStream(scanStateFlow.value.backIdImageFile.fileUri)
                    ?.run { with(StreamUtils) { readAllBytes() } }

                // Returning here still runs finally, which publishes showError = true.
                if (backIdImage == null || frontIdImage == null) {
                    showError = true
                    return@launch
                }

                // A missing prospectId falls back to String.getEmpty() instead of stopping the
                // upload.
                val prospectId = savedStateHandle.get<String>("prospectId") ?: String.getEmpty()
                // NO_WRAP produces Base64 text with no line breaks inserted.
                val frontIdImageBase64 = Base64.encodeToString(frontIdImage, Base64.NO_WRAP)
                val backIdImageBase64 = Base64.encodeToString(backIdImage, Base64.NO_WRAP)

                val result = userRepo.submitIdScan(
                    prospectId,
                    frontIdImageBase64,
                    backIdImageBase64
                )
                // A false result from submitIdScan counts as a failure, the same as an exception.
                showError = !result
            } catch (e: CdiNetworkException) {
                showError = true
                eventManager.logError(e, LogCategory.REGISTRATION)
            } catch (e: IOException) {
                showError = true
            } catch (e: SecurityException) {
                showError = true
            } finally {
                // uploadSuccess gets a new Event on every attempt. For example, an image that
                // cannot be read ends with showError true and Event(false).
                scanState.value = scanState.value.copy(
                    showError = showError,
                    uploadingImage = false,
                    uploadSuccess = Event(!showError)
                )
            }
        }
    }

    /**
     * Retrying repeats the whole submission, reading both files again from their Uris.
     */
    fun onRetryClick() {
        onSubmitClick()
    }

    fun resetState() {
        // Replaces the whole state with a default-constructed IdScanState.
        scanState.value = IdScanState()
    }

    /**
     * Returns null when no side is selected or selectedID is neither 0 nor 1, whereas the setters
     * treat every non-zero value as the back side.
     */
    fun getSelectedFile(): FileSelector? {
        return when (scanStateFlow.value.selectedID) {
            0 -> {
                scanState.value.frontIdImageFile
            }
            1 -> {
                scanState.value.backIdImageFile
            }
            else -> {
                null
            }
        }
    }

    fun getDialog(): AlertDialogState = dialogState.value

    /**
     * Exposes the flow this view model writes, typed read-only, for the UI to collect.
     */
    val scanStateFlowValue: StateFlow<IdScanState>
        get() = scanStateFlow
}
