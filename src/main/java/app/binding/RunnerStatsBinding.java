/*
 * Inflates or wraps the runner statistics layout and gives typed access to five RunnerStatView
 * slots and three rank text views. bind looks each one up among the root's descendants in a fixed
 * order and stops at the first missing one, throwing with its resource name, so a returned binding
 * holds all eight views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.RunnerStatView;

/**
 * Views of R.layout.runner_stats that RunnerStatsBinding's callers read.
 */
public final class RunnerStatsBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout; bind casts the view it is given, so a root of another type
   * fails with ClassCastException, but only after all eight lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RunnerStatView runnerStat1;

  @NonNull
  public final RunnerStatView runnerStat2;

  @NonNull
  public final RunnerStatView runnerStat3;

  @NonNull
  public final RunnerStatView runnerStat4;

  @NonNull
  public final RunnerStatView runnerStat5;

  @NonNull
  public final TextView runnerStatRank1;

  @NonNull
  public final TextView runnerStatRank2;

  @NonNull
  public final TextView runnerStatRank3;

  private RunnerStatsBinding(@NonNull ConstraintLayout rootView, @NonNull RunnerStatView runnerStat1, @NonNull RunnerStatView runnerStat2, @NonNull RunnerStatView runnerStat3, @NonNull RunnerStatView runnerStat4, @NonNull RunnerStatView runnerStat5, @NonNull TextView runnerStatRank1, @NonNull TextView runnerStatRank2, @NonNull TextView runnerStatRank3) {
    this.rootView = rootView;
    this.runnerStat1 = runnerStat1;
    this.runnerStat2 = runnerStat2;
    this.runnerStat3 = runnerStat3;
    this.runnerStat4 = runnerStat4;
    this.runnerStat5 = runnerStat5;
    this.runnerStatRank1 = runnerStatRank1;
    this.runnerStatRank2 = runnerStatRank2;
    this.runnerStatRank3 = runnerStatRank3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunnerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunnerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attaching happens below when asked, and then
    // the parent must not be null.
    View root = inflater.inflate(R.layout.runner_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunnerStatsBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of early exits: every failed lookup breaks out with id
    // set to the view just searched for. A layout lacking runner_stat_4 fails on that id even if a
    // rank view is missing too, since the ranks are looked up later.
    missingId: {
      id = R.id.runner_stat_1;
      // The search covers the root's children and everything below them, not the root.
      RunnerStatView runnerStat1 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat1 == null) {
        break missingId;
      }

      id = R.id.runner_stat_2;
      RunnerStatView runnerStat2 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat2 == null) {
        break missingId;
      }

      id = R.id.runner_stat_3;
      RunnerStatView runnerStat3 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat3 == null) {
        break missingId;
      }

      id = R.id.runner_stat_4;
      RunnerStatView runnerStat4 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat4 == null) {
        break missingId;
      }

      id = R.id.runner_stat_5;
      RunnerStatView runnerStat5 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStat5 == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_1;
      TextView runnerStatRank1 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank1 == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_2;
      TextView runnerStatRank2 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank2 == null) {
        break missingId;
      }

      id = R.id.runner_stat_rank_3;
      TextView runnerStatRank3 = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatRank3 == null) {
        break missingId;
      }

      return new RunnerStatsBinding((ConstraintLayout) rootView, runnerStat1, runnerStat2, runnerStat3, runnerStat4, runnerStat5, runnerStatRank1, runnerStatRank2, runnerStatRank3);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
