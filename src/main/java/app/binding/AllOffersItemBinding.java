/*
 * Wraps the views of one offer item layout so callers reach them as typed fields instead of
 * repeated ID lookups. inflate builds the layout and hands its root to bind. bind finds each
 * required child by ID, throws if any is absent, and otherwise passes them all to the private
 * constructor. The root is itself a ConstraintLayout, so getRoot and the container field return
 * that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class AllOffersItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object as the public container
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activeOffer;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final TextView offerExpiration;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ErrorView offerItemErrorView;

  @NonNull
  public final Group offerItemGroup;

  @NonNull
  public final TextView offerTitle;

  private AllOffersItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activeOffer, @NonNull MaterialButton learnMore,
      @NonNull TextView offerExpiration, @NonNull ImageView offerImage,
      @NonNull ConstraintLayout container, @NonNull ErrorView offerItemErrorView,
      @NonNull Group offerItemGroup, @NonNull TextView offerTitle) {
    this.rootView = rootView;
    this.activeOffer = activeOffer;
    this.learnMore = learnMore;
    this.offerExpiration = offerExpiration;
    this.offerImage = offerImage;
    this.container = container;
    this.offerItemErrorView = offerItemErrorView;
    this.offerItemGroup = offerItemGroup;
    this.offerTitle = offerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllOffersItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item's own root rather than the parent, which is
    // what bind must receive; attaching, when asked, is done by hand next, and parent must then be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_all_offers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllOffersItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so this order decides which view is named when several
    // are missing: with learnMore and offerTitle both absent, the break happens at learnMore and
    // only it is reported. A child whose ID matches but whose class differs fails the typed
    // assignment with a ClassCastException instead.
    missingId: {
      id = R.id.activeOffer;
      MaterialButton activeOffer = ViewBindings.findChildViewById(rootView, id);
      if (activeOffer == null) {
        break missingId;
      }

      id = R.id.learnMore;
      MaterialButton learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.offer_expiration;
      TextView offerExpiration = ViewBindings.findChildViewById(rootView, id);
      if (offerExpiration == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup or null check; a root that is not
      // a ConstraintLayout throws ClassCastException here, after the first four lookups have
      // passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.offer_item_error_view;
      ErrorView offerItemErrorView = ViewBindings.findChildViewById(rootView, id);
      if (offerItemErrorView == null) {
        break missingId;
      }

      id = R.id.offer_item_group;
      Group offerItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerItemGroup == null) {
        break missingId;
      }

      id = R.id.offer_title;
      TextView offerTitle = ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      return new AllOffersItemBinding((ConstraintLayout) rootView, activeOffer, learnMore,
          offerExpiration, offerImage, container, offerItemErrorView, offerItemGroup, offerTitle);
    }
    // Reached only by a break; getResourceName turns the numeric ID into a readable name of the
    // form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
