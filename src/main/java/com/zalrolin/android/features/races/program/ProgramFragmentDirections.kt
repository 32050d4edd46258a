/*
 * Builds the NavDirections for each navigation action that leaves the program screen. Callers go
 * through the companion factory functions, which wrap their arguments in private data classes.
 * Each class reports a fixed action id from R.id. On each read it packs its fields into a fresh
 * Bundle under string keys, and the destination must read them back by those exact names. Custom
 * types go in as Parcelable or Serializable, chosen by which interface their class implements.
 * Because the holders are data classes, two directions with equal arguments compare equal.
 */
package com.zalrolin.android.features.races.program

import android.os.Bundle
import android.os.Parcelable
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.models.PicksModel
import com.zalrolin.android.data.models.brinezo.IFavoriteItem
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * The private constructor keeps this class from being instantiated; only the companion functions
 * are used.
 */
class ProgramFragmentDirections private constructor() {
  /**
   * All three fields default to null, so the funding action can be built with no arguments at all.
   */
  private data class ActionProgramFragmentToFundingActivity(
    private val suggestedAmount: String? = null,
    private val amountWarningText: String? = null,
    private val fundingIds: IntArray? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_fundingActivity

    override val arguments: Bundle
      get() {
        // A new Bundle is created on every read of arguments, so edits to one returned bundle
        // never reach the next.
        val result = Bundle()
        result.putString("suggestedAmount", this.suggestedAmount)
        result.putString("amountWarningText", this.amountWarningText)
        // A null fundingIds is still written, as a null entry under its key, rather than being
        // omitted.
        result.putIntArray("fundingIds", this.fundingIds)
        return result
      }
  }

  private data class ActionProgramFragmentToAddToStableFragment(
    private val stableItem: IFavoriteItem?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_ProgramFragment_to_addToStableFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check inspects the declared IFavoriteItem class, not the runtime object, so every
        // call takes the same branch. A null stableItem is then stored as a null value.
        if (Parcelable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
          result.putParcelable("stableItem", this.stableItem as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(IFavoriteItem::class.java)) {
          result.putSerializable("stableItem", this.stableItem as Serializable?)
        } else {
          // Reached only when IFavoriteItem implements neither interface; every read of arguments
          // would then throw.
          throw UnsupportedOperationException(IFavoriteItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Example: raceKey "K", postPosition 4, horseName "H" produce a bundle holding "raceKey"="K",
   * "postPosition"=4 and "horseName"="H".
   */
  private data class ActionProgramFragmentToGreyhoundStatsFragment(
    private val raceKey: String,
    private val postPosition: Int,
    private val horseName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_greyhoundStatsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("raceKey", this.raceKey)
        result.putInt("postPosition", this.postPosition)
        result.putString("horseName", this.horseName)
        return result
      }
  }

  /**
   * Takes the same three arguments and keys as the greyhound stats action; only the action id
   * differs.
   */
  private data class ActionProgramFragmentToHandicappingFragment(
    private val raceKey: String,
    private val postPosition: Int,
    private val horseName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_handicappingFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("raceKey", this.raceKey)
        result.putInt("postPosition", this.postPosition)
        result.putString("horseName", this.horseName)
        return result
      }
  }

  private data class ActionProgramFragmentToPicksDetailFragment(
    private val briscode: String,
    private val race: Int,
    private val raceKey: String,
    private val picksModel: PicksModel?,
    private val trackType: TrackType,
    private val canPlaceWager: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_picksDetailFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("briscode", this.briscode)
        // trackType is non-null, so no nullable cast is needed. With no else branch, a TrackType
        // that is neither Parcelable nor Serializable is left out of the bundle instead of raising
        // an error.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putInt("race", this.race)
        result.putString("raceKey", this.raceKey)
        // picksModel may be null, so the nullable casts are used. Unlike trackType, a PicksModel
        // class that implements neither interface throws below.
        if (Parcelable::class.java.isAssignableFrom(PicksModel::class.java)) {
          result.putParcelable("picksModel", this.picksModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PicksModel::class.java)) {
          result.putSerializable("picksModel", this.picksModel as Serializable?)
        } else {
          throw UnsupportedOperationException(PicksModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The booleans and ints are put directly and need no type check, so the order of puts has
        // no effect on the result.
        result.putBoolean("canPlaceWager", this.canPlaceWager)
        return result
      }
  }

  /**
   * trackKey and showTab are nullable and are stored as null entries when absent.
   */
  private data class ActionProgramFragmentToRaceDataFragment(
    private val trackId: String,
    private val raceId: Int,
    private val trackType: TrackType,
    private val trackKey: String?,
    private val showTab: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_raceDataFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putInt("raceId", this.raceId)
        result.putString("trackKey", this.trackKey)
        result.putString("showTab", this.showTab)
        return result
      }
  }

  /**
   * Unlike the race data action, trackKey here is required and non-null.
   */
  private data class ActionProgramFragmentToScratchesChangesFragment(
    private val trackId: String,
    private val raceId: Int,
    private val trackKey: String,
    private val trackType: TrackType
  ) : NavDirections {
    override val actionId: Int = R.id.action_programFragment_to_scratchesChangesFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        result.putInt("raceId", this.raceId)
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putString("trackKey", this.trackKey)
        return result
      }
  }

  /**
   * Each factory returns the NavDirections interface, so callers never name or construct the
   * private classes directly.
   */
  companion object {
    public fun actionProgramFragmentToFundingActivity(
      suggestedAmount: String? = null,
      amountWarningText: String? = null,
      fundingIds: IntArray? = null
    ): NavDirections =
        ActionProgramFragmentToFundingActivity(suggestedAmount, amountWarningText, fundingIds)

    public fun actionProgramFragmentToAddToStableFragment(stableItem: IFavoriteItem?): NavDirections =
        ActionProgramFragmentToAddToStableFragment(stableItem)

    public fun actionProgramFragmentToGreyhoundStatsFragment(
      raceKey: String,
      postPosition: Int,
      horseName: String
    ): NavDirections = ActionProgramFragmentToGreyhoundStatsFragment(raceKey, postPosition, horseName)

    public fun actionProgramFragmentToHandicappingFragment(
      raceKey: String,
      postPosition: Int,
      horseName: String
    ): NavDirections = ActionProgramFragmentToHandicappingFragment(raceKey, postPosition, horseName)

    /**
     * Parameter order here differs from the bundle key order; keys, not positions, are what the
     * destination reads.
     */
    public fun actionProgramFragmentToPicksDetailFragment(
      briscode: String,
      race: Int,
      raceKey: String,
      picksModel: PicksModel?,
      trackType: TrackType,
      canPlaceWager: Boolean
    ): NavDirections = ActionProgramFragmentToPicksDetailFragment(briscode, race, raceKey, picksModel,
        trackType, canPlaceWager)

    public fun actionProgramFragmentToRaceDataFragment(
      trackId: String,
      raceId: Int,
      trackType: TrackType,
      trackKey: String?,
      showTab: String?
    ): NavDirections = ActionProgramFragmentToRaceDataFragment(trackId, raceId, trackType, trackKey,
        showTab)

    public fun actionProgramFragmentToScratchesChangesFragment(
      trackId: String,
      raceId: Int,
      trackKey: String,
      trackType: TrackType
    ): NavDirections = ActionProgramFragmentToScratchesChangesFragment(trackId, raceId, trackKey,
        trackType)
  }
}
