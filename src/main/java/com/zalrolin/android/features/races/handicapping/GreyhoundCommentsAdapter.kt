/*
 * Feeds a list of runner comments into a RecyclerView. setComments swaps the backing list and
 * forces a full rebind, onCreateViewHolder inflates one row binding per holder, and
 * onBindViewHolder passes the item at each position to the holder's bindComment.
 */
package com.zalrolin.android.features.races.handicapping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GreyhoundCommentsViewHolderBinding
import app.model.RunnerStatsComment

class GreyhoundCommentsAdapter : RecyclerView.Adapter<GreyhoundCommentsViewHolder>() {

  /**
   * Starts empty, so the list shows zero rows until setComments is called.
   */
  private var comments: List<RunnerStatsComment> = emptyList()

  /**
   * Keeps the given list by reference without copying it, and rebinds every row.
   */
  fun setComments(comments: List<RunnerStatsComment>) {
    this.comments = comments
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreyhoundCommentsViewHolder {
    val binding = GreyhoundCommentsViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return GreyhoundCommentsViewHolder(binding)
  }

  override fun onBindViewHolder(holder: GreyhoundCommentsViewHolder, position: Int) {
    // Position stays below comments.size because getItemCount reports that size.
    holder.bindComment(comments[position])
  }

  override fun getItemCount() = comments.size
}
