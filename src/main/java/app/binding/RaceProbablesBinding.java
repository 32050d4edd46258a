/*
 * Binds the race probables screen layout. inflate reads fragment_race_probables, and bind finds
 * three SyncedRecyclerViews for column headers, row headers and main content, plus a legend image,
 * a spinner, a content Group, an error view and a TabLayout. It also binds the included header
 * through RaceDataHeaderBinding. The root ConstraintLayout is stored both as rootView for getRoot
 * and as contentLayout. The first missing id in lookup order ends bind with a
 * NullPointerException, while anything RaceDataHeaderBinding.bind throws passes through uncaught.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;
import com.zalrolin.android.components.syncedRecyclerView.SyncedRecyclerView;

public final class RaceProbablesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SyncedRecyclerView columnHeaders;

  @NonNull
  public final ImageView gridLegend;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final SyncedRecyclerView mainContent;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group probablesContentGroup;

  @NonNull
  public final ErrorView probablesError;

  /**
   * A nested binding object rather than a view, built from the header view found by id.
   */
  @NonNull
  public final RaceDataHeaderBinding probablesHeader;

  /**
   * The field name differs from the layout id it is bound to, race_details_probables_tabs, so the
   * two do not match by name.
   */
  @NonNull
  public final TabLayout brinoLixProbablesTabs;

  @NonNull
  public final SyncedRecyclerView rowHeaders;

  private RaceProbablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SyncedRecyclerView columnHeaders, @NonNull ImageView gridLegend,
      @NonNull ProgressBar loadingSpinner, @NonNull SyncedRecyclerView mainContent,
      @NonNull ConstraintLayout contentLayout, @NonNull Group probablesContentGroup,
      @NonNull ErrorView probablesError, @NonNull RaceDataHeaderBinding probablesHeader,
      @NonNull TabLayout brinoLixProbablesTabs, @NonNull SyncedRecyclerView rowHeaders) {
    this.rootView = rootView;
    this.columnHeaders = columnHeaders;
    this.gridLegend = gridLegend;
    this.loadingSpinner = loadingSpinner;
    this.mainContent = mainContent;
    this.contentLayout = contentLayout;
    this.probablesContentGroup = probablesContentGroup;
    this.probablesError = probablesError;
    this.probablesHeader = probablesHeader;
    this.brinoLixProbablesTabs = brinoLixProbablesTabs;
    this.rowHeaders = rowHeaders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceProbablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent supplying layout params, then added only on request, so
    // the binding wraps the layout root.
    View root = inflater.inflate(R.layout.fragment_race_probables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RaceProbablesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.column_headers;
      SyncedRecyclerView columnHeaders = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaders == null) {
        break missingId;
      }

      id = R.id.grid_legend;
      ImageView gridLegend = ViewBindings.findChildViewById(rootView, id);
      if (gridLegend == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.main_content;
      SyncedRecyclerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the four lookups above have succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.probables_content_group;
      Group probablesContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (probablesContentGroup == null) {
        break missingId;
      }

      id = R.id.probables_error;
      ErrorView probablesError = ViewBindings.findChildViewById(rootView, id);
      if (probablesError == null) {
        break missingId;
      }

      id = R.id.probables_header;
      // Fetched as a plain View because it is passed straight to RaceDataHeaderBinding.bind rather
      // than stored.
      View probablesHeader = ViewBindings.findChildViewById(rootView, id);
      if (probablesHeader == null) {
        break missingId;
      }
      // The nested bind runs only when the header view exists, and before the tabs and row headers
      // are checked; anything it throws leaves this method without reaching the missing-id
      // message.
      RaceDataHeaderBinding binding_probablesHeader = RaceDataHeaderBinding.bind(probablesHeader);

      id = R.id.race_details_probables_tabs;
      TabLayout brinoLixProbablesTabs = ViewBindings.findChildViewById(rootView, id);
      if (brinoLixProbablesTabs == null) {
        break missingId;
      }

      id = R.id.row_headers;
      SyncedRecyclerView rowHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rowHeaders == null) {
        break missingId;
      }

      return new RaceProbablesBinding((ConstraintLayout) rootView, columnHeaders, gridLegend,
          loadingSpinner, mainContent, contentLayout, probablesContentGroup, probablesError,
          binding_probablesHeader, brinoLixProbablesTabs, rowHeaders);
    }
    // id here is the last one assigned before the break; the nested header bind never assigns it,
    // so failures inside that bind are never reported under this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
