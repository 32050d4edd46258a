/*
 * Shows sire or dam statistics for the runner held in the shared handicapping state. When the
 * nav-graph-scoped HandicappingViewModel emits a state flagged hasData, the fragment picks the
 * sire or dam id from its navigation argument. It then asks its own view model for a genealogy
 * record, starts data, summary items and offspring stats, each observed on the view lifecycle. A
 * null record hides the genealogy and tables and shows a no-content view; otherwise the record
 * fills the genealogy text by type. Whether the offspring error panel appears depends on whether
 * that no-content view is already visible when the offspring result arrives.
 */
package com.zalrolin.android.features.races.handicapping.damSireStats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.handicapping.HandicappingType
import com.zalrolin.android.features.races.handicapping.HandicappingViewModel
import com.zalrolin.android.features.races.handicapping.jockeyStats.HandicappingStatsListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DamSireStatsBinding
import app.util.empty
import kotlinx.coroutines.flow.filter
import app.model.HandicappingRecord
import app.model.StatsEntry

@AndroidEntryPoint
class DamSireStatsFragment : Hilt_DamSireStatsFragment<DamSireStatsBinding>() {

  companion object {
    /**
     * Packs the type into the same argument bundle that navArgs reads back, so a fragment built
     * here behaves like one reached through navigation.
     */
    fun newInstance(handicappingType: HandicappingType): DamSireStatsFragment {
      return DamSireStatsFragment().apply {
        arguments = DamSireStatsFragmentArgs(handicappingType).toBundle()
      }
    }
  }

  private val viewModel: DamSireStatsViewModel by viewModels()

  /**
   * Scoped to the races_graph back stack entry, so this instance is shared with other destinations
   * in that graph rather than owned by this fragment.
   */
  private val handicappingViewModel: HandicappingViewModel by hiltNavGraphViewModels(R.id.races_graph)

  private val navArgs: DamSireStatsFragmentArgs by navArgs()

  override fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
    DamSireStatsBinding.inflate(inflater, parent, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Only states with hasData pass; the !! calls below throw if such a state still lacks a runner
    // or race.
    handicappingViewModel.handicappingState
      .filter { it.hasData }
      .asLiveData()
      .observe(viewLifecycleOwner) { state ->

        val safeRunner = state.runner!!

        val safeRace = state.race!!

        val statsForId = state.horseStats

        // The sire's or the dam's id, depending on which screen this is; -1 when unknown
        val id = when (navArgs.handicappingType) {
          // For SIRE with horseStats null, the elvis yields -1L, and that id is still sent to all
          // three requests below.
          HandicappingType.SIRE -> statsForId?.sireId ?: -1L
          HandicappingType.DAM -> statsForId?.damId ?: -1L
          else -> -1L
        }

        // A null record switches the screen to the no-data layout; any non-null record reveals the
        // genealogy and both tables.
        viewModel.getSireDamDetails(
          id,
          safeRace.track,
          safeRace.raceNumber,
          safeRunner.programNumber2,
          safeRace.raceDate,
          navArgs.handicappingType
        ).observe(viewLifecycleOwner) { record ->
          if (record == null) {
            setDSNoDataMessage()
          } else {
            showContent(record)
          }
        }

        viewModel.getStarts(
          id, safeRace.track, safeRace.raceNumber, safeRunner.programNumber2, navArgs.handicappingType
        ).observe(viewLifecycleOwner) { entry ->
          views.horseStartsTableView.addStartsData(entry!!)
        }

        viewModel.getSummaryItems(
          id, navArgs.handicappingType
        ).observe(viewLifecycleOwner) { entry ->
          views.offspringSummaryTableView.addSummaryData(entry!!)
        }

        // Runs on every passing state, after the three requests above are registered.
        setupOffspringStats()
      }
  }

  private fun setupOffspringStats() {

    views.offspringStatsContainer.isVisible = true
    val adapter = HandicappingStatsListAdapter()

    with(views.offspringStatsRecyclerview) {
      this.adapter = adapter
      // Without an item animator, list updates from submitList redraw without change animations.
      itemAnimator = null
      layoutManager = LinearLayoutManager(context)
    }

    viewModel.offspringStats.observe(viewLifecycleOwner) { result ->
      if (result.isNullOrEmpty()) {
        showOffspringStatsError()
      } else {
        showOffspringStats(adapter, result)
      }
    }
  }

  private fun showOffspringStats(adapter: HandicappingStatsListAdapter, result: List<StatsEntry>) {
    adapter.submitList(result)
    views.offspringStatsErrorScrollview.isVisible = false
    views.offspringStatsErrorView.isVisible = false
    views.offspringStatsRecyclerview.isVisible = true
    views.offspringStatsHeaderView.isVisible = true
  }

  private fun showOffspringStatsError() {
    views.offspringStatsRecyclerview.isVisible = false
    // When the no-data message is already showing, only the list is hidden, so the offspring error
    // panel is not drawn over it.
    if (!views.damSireNoContent.isVisible) {
      views.offspringStatsErrorScrollview.isVisible = true
      views.offspringStatsErrorView.isVisible = true
      views.offspringStatsHeaderView.isVisible = true
    }
  }

  override fun onResume() {
    super.onResume()

    // Logged on every resume, with a screen name made of the type's displayName followed by "
    // Stats Screen".
    eventManager.trackScreenView(
      "${navArgs.handicappingType.displayName} Stats Screen", DamSireStatsFragment::class
    )
  }

  private fun showContent(record: HandicappingRecord) {
    views.damSireStatsGenealogy.isVisible = true
    views.horseStartsTableView.isVisible = true
    views.offspringSummaryTableView.isVisible = true
    updatePrimaryStats(record)
  }

  private fun updatePrimaryStats(record: HandicappingRecord) {
    views.damSireStatsRunnerName.text = record.horseName
    // For any type other than SIRE or DAM, only the horse name is set.
    when (navArgs.handicappingType) {
      HandicappingType.SIRE -> updateSireStats(record)
      HandicappingType.DAM -> updateDamStats(record)
      else -> Unit
    }
  }

  private fun updateDamStats(record: HandicappingRecord) {
    // The dam breed line fills in just the sire name, while the sire breed line below uses three
    // names.
    views.damSireStatsGenealogyBreedline.text = getString(
      R.string.handicapping_dam_breed_line, record.sireName
    )
    views.damSireStatsGenealogyDescription.text = getString(
      R.string.handicapping_genealogy_description_dam,
      record.color, record.sexDescription, record.foaling, record.breeder, record.whereBred
    )
    // The performance and first-start rows are revealed only when the record has these values; a
    // null leaves them as the layout set them.
    record.racePerformance?.let {
      views.damSireStatsGenealogyPerformanceName.text = it
      views.damSireStatsGenealogyPerformanceLabel.isVisible = true
      views.damSireStatsGenealogyPerformanceName.isVisible = true
    }
    record.firstStart?.let {
      views.damSireStatsGenealogyFirstStartName.text = it
      views.damSireStatsGenealogyFirstStartLabel.isVisible = true
      views.damSireStatsGenealogyFirstStartName.isVisible = true
    }
  }

  private fun updateSireStats(record: HandicappingRecord) {
    views.damSireStatsGenealogyBreedline.text = getString(
      R.string.handicapping_sire_breed_line, record.sireName, record.damName, record.damSireName
    )
    views.damSireStatsGenealogyDescription.text = getString(
      R.string.handicapping_genealogy_description_sire,
      record.color, record.sexDescription, record.foaling, record.breeder, record.whereBred
    )
  }

  /**
   * Hides every content section, including the offspring header, and fills the no-content view:
   * its message is formatted with "runner" and its title with String.empty.
   */
  private fun setDSNoDataMessage() {
    views.offspringStatsHeaderView.isVisible = false
    views.damSireStatsGenealogy.isVisible = false
    views.horseStartsTableView.isVisible = false
    views.offspringSummaryTableView.isVisible = false
    views.damSireNoContent.isVisible = true
    views.damSireNoContent.mainMessage = (
      getString(R.string.handicapping_error_text, "runner")
    )
    views.damSireNoContent.title = (
      getString(R.string.handicapping_error_title, String.empty)
    )
  }
}
