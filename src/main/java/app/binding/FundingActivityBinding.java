/*
 * Holds typed references to the app bar, toolbar and fragment host of the activity_funding layout,
 * so callers need no further lookups. inflate builds the layout and hands it to bind. bind looks
 * up each required child by id and either returns a filled binding or throws NullPointerException
 * naming the first id it could not find. The root view doubles as the container field, so both
 * refer to one CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrolin.android.R;

public final class FundingActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FragmentContainerView fundingNavHostFragment;

  @NonNull
  public final Toolbar zalrolinAppToolbar;

  /**
   * Private, so every instance comes from bind, which only calls it once every lookup has returned
   * a non-null view.
   */
  private FundingActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout container,
      @NonNull FragmentContainerView fundingNavHostFragment, @NonNull Toolbar appToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.fundingNavHostFragment = fundingNavHostFragment;
    this.zalrolinAppToolbar = appToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from the XML are not applied and the view
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view itself below; parent is still passed so it
    // supplies layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Fields are named apart from their ids: appBarLayout is found under appBarLayout3 and
      // appToolbar under zalrolin_app_toolbar.
      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The cast comes after the app bar lookup, so a root that is not a CoordinatorLayout fails
      // here with ClassCastException only when appBarLayout3 was found.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.funding_nav_host_fragment;
      FragmentContainerView fundingNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (fundingNavHostFragment == null) {
        break missingId;
      }

      id = R.id.zalrolin_app_toolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      return new FundingActivityBinding((CoordinatorLayout) rootView, appBarLayout, container,
          fundingNavHostFragment, appToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
