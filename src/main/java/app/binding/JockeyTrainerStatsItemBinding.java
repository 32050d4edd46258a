/*
 * inflate creates view_holder_jockey_trainer_stats_item and passes its root to bind. bind looks up
 * nineteen child views by id in a fixed order and casts the root to ConstraintLayout only inside
 * the final constructor call. Earnings, place, show and win each come as a Group, a label and a
 * value. Starts, win percentage and two dollar return each have a label and value pair, and one
 * title stands alone.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalrolin.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of view_holder_jockey_trainer_stats_item. All twenty fields are
 * non-null, because bind is the only caller of the private constructor and it throws on any
 * missing view. Unlike the other bindings here, there is no container field, so getRoot() is the only
 * accessor for the root.
 */
public final class JockeyTrainerStatsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group bound from R.id.earnings_group; setting its visibility changes that
   * of every view it references in the layout XML, so which views those are is decided there, not
   * here.
   */
  @NonNull
  public final Group earningsGroup;

  @NonNull
  public final TextView earningsLabel;

  @NonNull
  public final TextView earningsValue;

  /**
   * Like earningsGroup, the place, show and win Groups are helpers that draw nothing themselves;
   * they act only through the ids they reference.
   */
  @NonNull
  public final Group placeGroup;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final Group showGroup;

  @NonNull
  public final TextView showLabel;

  @NonNull
  public final TextView showValue;

  /**
   * Starts, win percentage and two dollar return have only label and value fields and no Group
   * field in this binding.
   */
  @NonNull
  public final TextView startsLabel;

  @NonNull
  public final TextView startsValue;

  /**
   * The only field that is not part of a label and value pair; bound from R.id.stats_title.
   */
  @NonNull
  public final TextView statsTitle;

  @NonNull
  public final TextView twoDollarReturnLabel;

  @NonNull
  public final TextView twoDollarReturnValue;

  @NonNull
  public final Group winGroup;

  @NonNull
  public final TextView winLabel;

  @NonNull
  public final TextView winPctLabel;

  @NonNull
  public final TextView winPctValue;

  @NonNull
  public final TextView winValue;

  /**
   * Parameter order matches the field order and must match the argument order in bind; since most
   * parameters are TextViews, a swapped pair would still compile and put text into the wrong view.
   */
  private JockeyTrainerStatsItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group earningsGroup, @NonNull TextView earningsLabel,
      @NonNull TextView earningsValue, @NonNull Group placeGroup,
      @NonNull TextView placeLabel, @NonNull TextView placeValue, @NonNull Group showGroup,
      @NonNull TextView showLabel, @NonNull TextView showValue, @NonNull TextView startsLabel,
      @NonNull TextView startsValue, @NonNull TextView statsTitle,
      @NonNull TextView twoDollarReturnLabel, @NonNull TextView twoDollarReturnValue,
      @NonNull Group winGroup, @NonNull TextView winLabel, @NonNull TextView winPctLabel,
      @NonNull TextView winPctValue, @NonNull TextView winValue) {
    this.root = root;
    this.earningsGroup = earningsGroup;
    this.earningsLabel = earningsLabel;
    this.earningsValue = earningsValue;
    this.placeGroup = placeGroup;
    this.placeLabel = placeLabel;
    this.placeValue = placeValue;
    this.showGroup = showGroup;
    this.showLabel = showLabel;
    this.showValue = showValue;
    this.startsLabel = startsLabel;
    this.startsValue = startsValue;
    this.statsTitle = statsTitle;
    this.twoDollarReturnLabel = twoDollarReturnLabel;
    this.twoDollarReturnValue = twoDollarReturnValue;
    this.winGroup = winGroup;
    this.winLabel = winLabel;
    this.winPctLabel = winPctLabel;
    this.winPctValue = winPctValue;
    this.winValue = winValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static JockeyTrainerStatsItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater build layout params for the root
    // from it; parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.view_holder_jockey_trainer_stats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JockeyTrainerStatsItemBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.earnings_group;
      // Each lookup assigns id first and then breaks on null; keeping that order is what lets the
      // code after the block name the right view.
      final Group earningsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (earningsGroup == null) {
        break missingId;
      }

      id = R.id.earnings_label;
      // A view that has this id but another type fails at this cast with ClassCastException and
      // never reaches the missing-view message.
      final TextView earningsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earningsLabel == null) {
        break missingId;
      }

      id = R.id.earnings_value;
      final TextView earningsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (earningsValue == null) {
        break missingId;
      }

      id = R.id.place_group;
      final Group placeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (placeGroup == null) {
        break missingId;
      }

      id = R.id.place_label;
      final TextView placeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.place_value;
      final TextView placeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.show_group;
      final Group showGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (showGroup == null) {
        break missingId;
      }

      id = R.id.show_label;
      final TextView showLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showLabel == null) {
        break missingId;
      }

      id = R.id.show_value;
      final TextView showValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showValue == null) {
        break missingId;
      }

      id = R.id.starts_label;
      final TextView startsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startsLabel == null) {
        break missingId;
      }

      id = R.id.starts_value;
      final TextView startsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startsValue == null) {
        break missingId;
      }

      id = R.id.stats_title;
      final TextView statsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statsTitle == null) {
        break missingId;
      }

      id = R.id.two_dollar_return_label;
      final TextView twoDollarReturnLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoDollarReturnLabel == null) {
        break missingId;
      }

      id = R.id.two_dollar_return_value;
      final TextView twoDollarReturnValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoDollarReturnValue == null) {
        break missingId;
      }

      id = R.id.win_group;
      final Group winGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (winGroup == null) {
        break missingId;
      }

      id = R.id.win_label;
      final TextView winLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winLabel == null) {
        break missingId;
      }

      id = R.id.win_pct_label;
      final TextView winPctLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winPctLabel == null) {
        break missingId;
      }

      id = R.id.win_pct_value;
      final TextView winPctValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winPctValue == null) {
        break missingId;
      }

      id = R.id.win_value;
      final TextView winValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winValue == null) {
        break missingId;
      }

      // The root cast happens only here, after all nineteen lookups succeed, so a root of another
      // type fails with ClassCastException only once every child has been found.
      return new JockeyTrainerStatsItemBinding((ConstraintLayout) rootView, earningsGroup,
          earningsLabel, earningsValue, placeGroup, placeLabel, placeValue, showGroup, showLabel,
          showValue, startsLabel, startsValue, statsTitle, twoDollarReturnLabel, twoDollarReturnValue,
          winGroup, winLabel, winPctLabel, winPctValue, winValue);
    }
    // Only the first missing view is reported; for example, if both earnings_value and win_value
    // are absent, the message names earnings_value, because the earnings lookups run first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
