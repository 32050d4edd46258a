/*
 * Fills one comment row from a RunnerStatsComment. The date is formatted as month name, day and
 * year in the device's default locale, and track and finish are shown as given. The three position
 * values and the margin each go through one shared labeled-detail format string.
 */
package com.zalrolin.android.features.races.handicapping

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.GreyhoundCommentsViewHolderBinding
import app.model.RunnerStatsComment
import app.util.DateUtils.formatDate
import com.zalrolin.android.R
import java.util.Date
import java.util.Locale

class GreyhoundCommentsViewHolder(
  private val binding: GreyhoundCommentsViewHolderBinding
): RecyclerView.ViewHolder(binding.root) {

  /**
   * Resolves the label from resId, then inserts the label and the value into
   * handicapping_comment_detail, so every detail line has the same layout.
   */
  private fun getDetailText(@StringRes resId: Int, value: String): String {
    return itemView.context.getString(R.string.handicapping_comment_detail, itemView.context.getString(resId), value)
  }

  fun bindComment(comment: RunnerStatsComment) {
    binding.viewHolderDate.text = Date(comment.date).formatDate("MMMM d, yyyy", Locale.getDefault())
    binding.viewHolderTrackName.text = comment.ppTrack
    binding.viewHolderFinish.text = comment.finish
    binding.viewHolderOff.text = getDetailText(R.string.off, "${comment.offPosition}")
    binding.viewHolderEightPosition.text = getDetailText(R.string.eight_position, "${comment.eightPosition}")
    binding.viewHolderStretch.text = getDetailText(R.string.stretch, "${comment.stretchPosition}")
    binding.viewHolderMargin.text = getDetailText(R.string.margin, comment.margin)
    // The comments text uses its own format string, not the detail format used above.
    binding.viewHolderComments.text = itemView.context.getString(R.string.handicapping_pp_comment, comment.comments)
  }
}
