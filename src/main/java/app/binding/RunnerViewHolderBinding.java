/*
 * Gives a runner list row typed access to its views: odds texts and a fluctuation image, two wager
 * checkbox groups, a divider, ConstraintLayout guidelines and barriers, and six ViewStub
 * placeholders that can be inflated on demand. inflate creates the row unattached, optionally adds
 * it to the parent, and calls bind. bind resolves nineteen children by ID and throws, naming the
 * first one missing. The root is a RunnerConstraintLayout and doubles as the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;
import com.zalrolin.android.components.CheckioBoxViewGroup;
import com.zalrolin.android.components.RunnerConstraintLayout;

public final class RunnerViewHolderBinding implements ViewBinding {
  /**
   * Typed as the custom RunnerConstraintLayout, so getRoot returns that type without a cast at the
   * call site.
   */
  @NonNull
  private final RunnerConstraintLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so this field keeps pointing at
   * the stub object, not at the view that replaces it; the same holds for the other five stub
   * fields.
   */
  @NonNull
  public final ViewStub commentsStub;

  /**
   * Barriers and guidelines are ConstraintLayout helpers with no content of their own, yet bind
   * still requires them, so dropping one from the layout breaks every bind of the row.
   */
  @NonNull
  public final Barrier contentBarrierBottom;

  @NonNull
  public final Guideline contentGuidelineBottom;

  @NonNull
  public final Guideline contentGuidelineTop;

  @NonNull
  public final ViewStub indicatorStub;

  @NonNull
  public final TextView liveOdds;

  @NonNull
  public final ImageView liveOddsFluctuation;

  @NonNull
  public final TextView morningLineOdds;

  @NonNull
  public final Guideline oddsGuideline;

  @NonNull
  public final ViewStub oddsTrendsStub;

  @NonNull
  public final TextView profitLineOdds;

  @NonNull
  public final ViewStub runnerAnglesStub;

  @NonNull
  public final Guideline runnerInfoGuideline;

  @NonNull
  public final ViewStub runnerStatsStub;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View runnerTopDivider;

  @NonNull
  public final ViewStub saddleClothStub;

  @NonNull
  public final Barrier toggleContentBarrier;

  /**
   * Same object as rootView, exposed publicly with its RunnerConstraintLayout type.
   */
  @NonNull
  public final RunnerConstraintLayout container;

  /**
   * Block and inline are two separate CheckioBoxViewGroup instances with distinct IDs; both must
   * be present for bind to succeed.
   */
  @NonNull
  public final CheckioBoxViewGroup wagerCheckboxesBlock;

  @NonNull
  public final CheckioBoxViewGroup wagerCheckboxesInline;

  private RunnerViewHolderBinding(@NonNull RunnerConstraintLayout rootView,
      @NonNull ViewStub commentsStub, @NonNull Barrier contentBarrierBottom,
      @NonNull Guideline contentGuidelineBottom, @NonNull Guideline contentGuidelineTop,
      @NonNull ViewStub indicatorStub, @NonNull TextView liveOdds,
      @NonNull ImageView liveOddsFluctuation, @NonNull TextView morningLineOdds,
      @NonNull Guideline oddsGuideline, @NonNull ViewStub oddsTrendsStub,
      @NonNull TextView profitLineOdds, @NonNull ViewStub runnerAnglesStub,
      @NonNull Guideline runnerInfoGuideline, @NonNull ViewStub runnerStatsStub,
      @NonNull View runnerTopDivider, @NonNull ViewStub saddleClothStub,
      @NonNull Barrier toggleContentBarrier, @NonNull RunnerConstraintLayout container,
      @NonNull CheckioBoxViewGroup wagerCheckboxesBlock,
      @NonNull CheckioBoxViewGroup wagerCheckboxesInline) {
    this.rootView = rootView;
    this.commentsStub = commentsStub;
    this.contentBarrierBottom = contentBarrierBottom;
    this.contentGuidelineBottom = contentGuidelineBottom;
    this.contentGuidelineTop = contentGuidelineTop;
    this.indicatorStub = indicatorStub;
    this.liveOdds = liveOdds;
    this.liveOddsFluctuation = liveOddsFluctuation;
    this.morningLineOdds = morningLineOdds;
    this.oddsGuideline = oddsGuideline;
    this.oddsTrendsStub = oddsTrendsStub;
    this.profitLineOdds = profitLineOdds;
    this.runnerAnglesStub = runnerAnglesStub;
    this.runnerInfoGuideline = runnerInfoGuideline;
    this.runnerStatsStub = runnerStatsStub;
    this.runnerTopDivider = runnerTopDivider;
    this.saddleClothStub = saddleClothStub;
    this.toggleContentBarrier = toggleContentBarrier;
    this.container = container;
    this.wagerCheckboxesBlock = wagerCheckboxesBlock;
    this.wagerCheckboxesInline = wagerCheckboxesInline;
  }

  @Override
  @NonNull
  public RunnerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunnerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row root itself, which bind needs; if
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_holder_runner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunnerViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Since a stub leaves the tree once inflated, the stub lookups succeed only on a tree whose
    // stubs are still uninflated; binding again after inflating any of them fails at that stub.
    // Each block sets id first, so with saddle_cloth_stub and wager_checkboxes_inline both
    // missing, the report names saddle_cloth_stub.
    missingId: {
      id = R.id.comments_stub;
      ViewStub commentsStub = ViewBindings.findChildViewById(rootView, id);
      if (commentsStub == null) {
        break missingId;
      }

      id = R.id.content_barrier_bottom;
      Barrier contentBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrierBottom == null) {
        break missingId;
      }

      id = R.id.content_guideline_bottom;
      Guideline contentGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.content_guideline_top;
      Guideline contentGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (contentGuidelineTop == null) {
        break missingId;
      }

      id = R.id.indicator_stub;
      ViewStub indicatorStub = ViewBindings.findChildViewById(rootView, id);
      if (indicatorStub == null) {
        break missingId;
      }

      id = R.id.live_odds;
      TextView liveOdds = ViewBindings.findChildViewById(rootView, id);
      if (liveOdds == null) {
        break missingId;
      }

      id = R.id.live_odds_fluctuation;
      ImageView liveOddsFluctuation = ViewBindings.findChildViewById(rootView, id);
      if (liveOddsFluctuation == null) {
        break missingId;
      }

      id = R.id.morning_line_odds;
      TextView morningLineOdds = ViewBindings.findChildViewById(rootView, id);
      if (morningLineOdds == null) {
        break missingId;
      }

      id = R.id.odds_guideline;
      Guideline oddsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (oddsGuideline == null) {
        break missingId;
      }

      id = R.id.odds_trends_stub;
      ViewStub oddsTrendsStub = ViewBindings.findChildViewById(rootView, id);
      if (oddsTrendsStub == null) {
        break missingId;
      }

      id = R.id.profit_line_odds;
      TextView profitLineOdds = ViewBindings.findChildViewById(rootView, id);
      if (profitLineOdds == null) {
        break missingId;
      }

      id = R.id.runner_angles_stub;
      ViewStub runnerAnglesStub = ViewBindings.findChildViewById(rootView, id);
      if (runnerAnglesStub == null) {
        break missingId;
      }

      id = R.id.runner_info_guideline;
      Guideline runnerInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (runnerInfoGuideline == null) {
        break missingId;
      }

      id = R.id.runner_stats_stub;
      ViewStub runnerStatsStub = ViewBindings.findChildViewById(rootView, id);
      if (runnerStatsStub == null) {
        break missingId;
      }

      id = R.id.runner_top_divider;
      View runnerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (runnerTopDivider == null) {
        break missingId;
      }

      id = R.id.saddle_cloth_stub;
      ViewStub saddleClothStub = ViewBindings.findChildViewById(rootView, id);
      if (saddleClothStub == null) {
        break missingId;
      }

      id = R.id.toggle_content_barrier;
      Barrier toggleContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (toggleContentBarrier == null) {
        break missingId;
      }

      // The root cast comes after seventeen lookups and before the last two, so a root of the
      // wrong class passes those seventeen and then throws ClassCastException here, before either
      // checkbox group is checked.
      RunnerConstraintLayout container = (RunnerConstraintLayout) rootView;

      id = R.id.wager_checkboxes_block;
      CheckioBoxViewGroup wagerCheckboxesBlock = ViewBindings.findChildViewById(rootView, id);
      if (wagerCheckboxesBlock == null) {
        break missingId;
      }

      id = R.id.wager_checkboxes_inline;
      CheckioBoxViewGroup wagerCheckboxesInline = ViewBindings.findChildViewById(rootView, id);
      if (wagerCheckboxesInline == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; container and rootView receive the same
      // cast root.
      return new RunnerViewHolderBinding((RunnerConstraintLayout) rootView, commentsStub,
          contentBarrierBottom, contentGuidelineBottom, contentGuidelineTop, indicatorStub,
          liveOdds, liveOddsFluctuation, morningLineOdds, oddsGuideline, oddsTrendsStub,
          profitLineOdds, runnerAnglesStub, runnerInfoGuideline, runnerStatsStub, runnerTopDivider,
          saddleClothStub, toggleContentBarrier, container, wagerCheckboxesBlock,
          wagerCheckboxesInline);
    }
    // Only a break gets here; id still holds the failing lookup's ID, and getResourceName renders
    // it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
