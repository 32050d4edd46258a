/*
 * Binds the offers screen from fragment_offers_list: a ViewPager2 with TabLayout indicators, a
 * RecyclerView with its own TabLayout, a loading spinner and an ErrorView, all under one
 * ConstraintLayout. inflate creates the tree without attaching it and hands it to bind. bind
 * resolves each child by id in a fixed order and stops at the first one absent. A binding exists
 * only when every view was found, so callers can use any field without null checks; rootView and
 * container are one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class OffersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 allOffersList;

  @NonNull
  public final TabLayout allOffersListIndicators;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ErrorView offersListErrorView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView offersRecyclerview;

  @NonNull
  public final TabLayout offersTablayout;

  private OffersListBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 allOffersList,
      @NonNull TabLayout allOffersListIndicators, @NonNull ProgressBar loadingSpinner,
      @NonNull ErrorView offersListErrorView, @NonNull ConstraintLayout container,
      @NonNull RecyclerView offersRecyclerview, @NonNull TabLayout offersTablayout) {
    this.rootView = rootView;
    this.allOffersList = allOffersList;
    this.allOffersListIndicators = allOffersListIndicators;
    this.loadingSpinner = loadingSpinner;
    this.offersListErrorView = offersListErrorView;
    this.container = container;
    this.offersRecyclerview = offersRecyclerview;
    this.offersTablayout = offersTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // There is no single-argument overload here; parent may be null only when attachToParent is
    // false, because addView is then skipped.
    View root = inflater.inflate(R.layout.fragment_offers_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup, so when two views are missing the message names the
      // earlier one, for example all_offers_list rather than all_offers_list_indicators.
      id = R.id.all_offers_list;
      ViewPager2 allOffersList = ViewBindings.findChildViewById(rootView, id);
      if (allOffersList == null) {
        break missingId;
      }

      id = R.id.all_offers_list_indicators;
      TabLayout allOffersListIndicators = ViewBindings.findChildViewById(rootView, id);
      if (allOffersListIndicators == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.offers_list_error_view;
      ErrorView offersListErrorView = ViewBindings.findChildViewById(rootView, id);
      if (offersListErrorView == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a wrong root type shows up as
      // ClassCastException only if the four views above were all found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.offers_recyclerview;
      RecyclerView offersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerview == null) {
        break missingId;
      }

      id = R.id.offers_tablayout;
      TabLayout offersTablayout = ViewBindings.findChildViewById(rootView, id);
      if (offersTablayout == null) {
        break missingId;
      }

      return new OffersListBinding((ConstraintLayout) rootView, allOffersList,
          allOffersListIndicators, loadingSpinner, offersListErrorView, container,
          offersRecyclerview, offersTablayout);
    }
    // id holds the last id tried, which is the missing one; a missing offers_tablayout, for
    // example, yields a message ending in id/offers_tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
