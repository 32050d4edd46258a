/*
 * Shows a platform date picker limited to days between an optional minimum and today. It opens on
 * a default date that newInstance writes into the arguments as epoch milliseconds. The chosen day
 * goes to dateSetCallback, and any dismissal goes to dismissCallback. Both callbacks are plain
 * fields rather than arguments, so a recreated fragment has none until the setters are called
 * again.
 */
package dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.zalrolin.android.R
import java.util.Calendar
import java.util.Date
import app.util.DateUtils.now
import app.util.DateUtils.toDate

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    private val defaultDate: Date by lazy {
        arguments?.getLong("defaultSelection")?.toDate() ?: now()
    }

    /**
     * newInstance stores a null Long when no minimum is given, so the safe cast yields null and no
     * minDate is set.
     */
    private val minimumDate: Date? by lazy {
        (arguments?.get("minDate") as? Long)?.toDate()
    }

    private var dateSetCallback: ((Date) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    fun setDateSetCallback(callback: ((Date) -> Unit)?) {
        dateSetCallback = callback
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val datetime = now()
        val calendar: Calendar = Calendar.getInstance().apply {
            time = defaultDate
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog = DatePickerDialog(requireContext(), R.style.Cdi_DatePickerDialogStyle, this, year, month, day)

        minimumDate?.let {
            dialog.datePicker.minDate = it.time
        }

        // Capping at the current time keeps future days from being selected.
        dialog.datePicker.maxDate = datetime.time
        return dialog
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Only the date fields are set, so the resulting Date keeps the current time of day from
        // getInstance; month is zero-based in both APIs.
        val calendar = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }

        dateSetCallback?.invoke(calendar.time)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    companion object Factory {
        val TAG: String = DatePickerFragment::class.java.simpleName

        fun newInstance(defaultValue: Date, minimumDate: Date?): DatePickerFragment {
            return DatePickerFragment().apply {
                arguments = bundleOf("defaultSelection" to defaultValue.time, "minDate" to minimumDate?.time)
            }
        }
    }
}
