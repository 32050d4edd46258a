/*
 * Collects the views of the dam and sire statistics screen into one object of typed fields, rooted
 * at a CoordinatorLayout. inflate creates the layout without attaching it, optionally adds it to
 * the parent, and delegates to bind. bind resolves seventeen children by ID and throws, naming the
 * first one absent. The fields cover a genealogy block, an offspring statistics area with its own
 * error view, scroll view and recycler, two custom table views, a no-content error view and an app
 * bar. This class only holds these views and sets no visibility, text or data on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.features.races.handicapping.damSireStats.OffspringSummaryTableView;
import com.zalrolin.android.features.races.handicapping.horseStats.StartsTableView;

public final class DamSireStatsBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that bind receives; there is no separate container field here, so
   * getRoot is the only handle on the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The screen holds two ErrorView instances under different IDs; this one and
   * offspringStatsErrorView are distinct objects and must be addressed separately.
   */
  @NonNull
  public final ErrorView damSireNoContent;

  @NonNull
  public final ConstraintLayout damSireStatsGenealogy;

  @NonNull
  public final TextView damSireStatsGenealogyBreedline;

  @NonNull
  public final TextView damSireStatsGenealogyDescription;

  @NonNull
  public final TextView damSireStatsGenealogyFirstStartLabel;

  @NonNull
  public final TextView damSireStatsGenealogyFirstStartName;

  @NonNull
  public final TextView damSireStatsGenealogyPerformanceLabel;

  @NonNull
  public final TextView damSireStatsGenealogyPerformanceName;

  @NonNull
  public final TextView damSireStatsRunnerName;

  /**
   * Custom table types are looked up just like platform views, so their IDs must resolve to views
   * of exactly these classes or the typed assignment in bind fails.
   */
  @NonNull
  public final StartsTableView horseStartsTableView;

  @NonNull
  public final ConstraintLayout offspringStatsContainer;

  @NonNull
  public final NestedScrollView offspringStatsErrorScrollview;

  @NonNull
  public final ErrorView offspringStatsErrorView;

  @NonNull
  public final TextView offspringStatsHeaderView;

  @NonNull
  public final RecyclerView offspringStatsRecyclerview;

  @NonNull
  public final OffspringSummaryTableView offspringSummaryTableView;

  @NonNull
  public final AppBarLayout primaryStatsViews;

  /**
   * Private so bind is the only way in; it stores the arguments as given and performs no checks,
   * since bind has already rejected any missing view.
   */
  private DamSireStatsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorView damSireNoContent, @NonNull ConstraintLayout damSireStatsGenealogy,
      @NonNull TextView damSireStatsGenealogyBreedline,
      @NonNull TextView damSireStatsGenealogyDescription,
      @NonNull TextView damSireStatsGenealogyFirstStartLabel,
      @NonNull TextView damSireStatsGenealogyFirstStartName,
      @NonNull TextView damSireStatsGenealogyPerformanceLabel,
      @NonNull TextView damSireStatsGenealogyPerformanceName,
      @NonNull TextView damSireStatsRunnerName, @NonNull StartsTableView horseStartsTableView,
      @NonNull ConstraintLayout offspringStatsContainer,
      @NonNull NestedScrollView offspringStatsErrorScrollview,
      @NonNull ErrorView offspringStatsErrorView, @NonNull TextView offspringStatsHeaderView,
      @NonNull RecyclerView offspringStatsRecyclerview,
      @NonNull OffspringSummaryTableView offspringSummaryTableView,
      @NonNull AppBarLayout primaryStatsViews) {
    this.rootView = rootView;
    this.damSireNoContent = damSireNoContent;
    this.damSireStatsGenealogy = damSireStatsGenealogy;
    this.damSireStatsGenealogyBreedline = damSireStatsGenealogyBreedline;
    this.damSireStatsGenealogyDescription = damSireStatsGenealogyDescription;
    this.damSireStatsGenealogyFirstStartLabel = damSireStatsGenealogyFirstStartLabel;
    this.damSireStatsGenealogyFirstStartName = damSireStatsGenealogyFirstStartName;
    this.damSireStatsGenealogyPerformanceLabel = damSireStatsGenealogyPerformanceLabel;
    this.damSireStatsGenealogyPerformanceName = damSireStatsGenealogyPerformanceName;
    this.damSireStatsRunnerName = damSireStatsRunnerName;
    this.horseStartsTableView = horseStartsTableView;
    this.offspringStatsContainer = offspringStatsContainer;
    this.offspringStatsErrorScrollview = offspringStatsErrorScrollview;
    this.offspringStatsErrorView = offspringStatsErrorView;
    this.offspringStatsHeaderView = offspringStatsHeaderView;
    this.offspringStatsRecyclerview = offspringStatsRecyclerview;
    this.offspringSummaryTableView = offspringSummaryTableView;
    this.primaryStatsViews = primaryStatsViews;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamSireStatsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the CoordinatorLayout root
    // itself; had the inflater attached it, it would return the parent instead, which is not the
    // root bind expects.
    View root = inflater.inflate(R.layout.fragment_damsirestats, parent, false);
    // Attaching is done by hand; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, not only one from inflate, but every one of the seventeen IDs must be found
   * beneath it.
   */
  @NonNull
  public static DamSireStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order of the fields, and each assigns id first, so a break carries
    // exactly the ID that failed. For example, if both offspring_stats_header_view and
    // primaryStatsViews are missing, the header check breaks first and only it is reported;
    // restoring it and binding again would then report primaryStatsViews.
    missingId: {
      id = R.id.dam_sire_no_content;
      ErrorView damSireNoContent = ViewBindings.findChildViewById(rootView, id);
      if (damSireNoContent == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy;
      ConstraintLayout damSireStatsGenealogy = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogy == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_breedline;
      TextView damSireStatsGenealogyBreedline = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyBreedline == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_description;
      TextView damSireStatsGenealogyDescription = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyDescription == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_first_start_label;
      TextView damSireStatsGenealogyFirstStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyFirstStartLabel == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_first_start_name;
      TextView damSireStatsGenealogyFirstStartName = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyFirstStartName == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_performance_label;
      TextView damSireStatsGenealogyPerformanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyPerformanceLabel == null) {
        break missingId;
      }

      id = R.id.damsire_stats_genealogy_performance_name;
      TextView damSireStatsGenealogyPerformanceName = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsGenealogyPerformanceName == null) {
        break missingId;
      }

      id = R.id.damsire_stats_runner_name;
      TextView damSireStatsRunnerName = ViewBindings.findChildViewById(rootView, id);
      if (damSireStatsRunnerName == null) {
        break missingId;
      }

      id = R.id.horse_starts_table_view;
      StartsTableView horseStartsTableView = ViewBindings.findChildViewById(rootView, id);
      if (horseStartsTableView == null) {
        break missingId;
      }

      id = R.id.offspring_stats_container;
      ConstraintLayout offspringStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (offspringStatsContainer == null) {
        break missingId;
      }

      // The NestedScrollView is required as well, so removing it from the layout makes bind throw
      // even when the other sixteen views are present.
      id = R.id.offspring_stats_error_scrollview;
      NestedScrollView offspringStatsErrorScrollview = ViewBindings.findChildViewById(rootView, id);
      if (offspringStatsErrorScrollview == null) {
        break missingId;
      }

      id = R.id.offspring_stats_error_view;
      ErrorView offspringStatsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (offspringStatsErrorView == null) {
        break missingId;
      }

      id = R.id.offspring_stats_header_view;
      TextView offspringStatsHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (offspringStatsHeaderView == null) {
        break missingId;
      }

      id = R.id.offspring_stats_recyclerview;
      RecyclerView offspringStatsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (offspringStatsRecyclerview == null) {
        break missingId;
      }

      id = R.id.offspring_summary_table_view;
      OffspringSummaryTableView offspringSummaryTableView = ViewBindings.findChildViewById(rootView, id);
      if (offspringSummaryTableView == null) {
        break missingId;
      }

      // Last lookup; only after all seventeen have passed is the root cast to CoordinatorLayout,
      // so a root of another class gets past every lookup and then fails the cast with
      // ClassCastException.
      id = R.id.primaryStatsViews;
      AppBarLayout primaryStatsViews = ViewBindings.findChildViewById(rootView, id);
      if (primaryStatsViews == null) {
        break missingId;
      }

      return new DamSireStatsBinding((CoordinatorLayout) rootView, damSireNoContent,
          damSireStatsGenealogy, damSireStatsGenealogyBreedline, damSireStatsGenealogyDescription,
          damSireStatsGenealogyFirstStartLabel, damSireStatsGenealogyFirstStartName,
          damSireStatsGenealogyPerformanceLabel, damSireStatsGenealogyPerformanceName,
          damSireStatsRunnerName, horseStartsTableView, offspringStatsContainer,
          offspringStatsErrorScrollview, offspringStatsErrorView, offspringStatsHeaderView,
          offspringStatsRecyclerview, offspringSummaryTableView, primaryStatsViews);
    }
    // Reached only via a break; the numeric id is turned into its resource name so the exception
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
