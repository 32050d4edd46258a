/*
 * Binds the fragment_race_data layout: a ConstraintLayout root holding a loading spinner, a tab
 * row and a ViewPager2. inflate creates the tree and bind looks up the three children in order. A
 * missing id is reported as a NullPointerException naming the first one not found. Only the
 * three-argument inflate exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;

public final class FragmentRaceDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TabLayout raceDataTabLayout;

  @NonNull
  public final ViewPager2 raceDataViewPager;

  private FragmentRaceDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingSpinner, @NonNull TabLayout raceDataTabLayout,
      @NonNull ViewPager2 raceDataViewPager) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.raceDataTabLayout = raceDataTabLayout;
    this.raceDataViewPager = raceDataViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. parent only supplies layout params, and addView does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_race_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves the first missing id in it for the message
      // below.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.race_data_tab_layout;
      TabLayout raceDataTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (raceDataTabLayout == null) {
        break missingId;
      }

      id = R.id.race_data_view_pager;
      ViewPager2 raceDataViewPager = ViewBindings.findChildViewById(rootView, id);
      if (raceDataViewPager == null) {
        break missingId;
      }

      // The root is cast unchecked. A root that is not a ConstraintLayout throws
      // ClassCastException after the three children are already found.
      return new FragmentRaceDataBinding((ConstraintLayout) rootView, loadingSpinner,
          raceDataTabLayout, raceDataViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
