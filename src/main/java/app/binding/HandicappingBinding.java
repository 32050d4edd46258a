/*
 * Gives typed access to the views of the fragment_handicapping layout, whose root is a
 * ConstraintLayout, so callers use final fields instead of repeated lookups. inflate builds the
 * view tree and hands its root to bind. bind looks up each required child by ID, casts it, and
 * passes them all to the private constructor. If any lookup fails, construction stops with an
 * exception naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HandicappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group content;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private HandicappingBinding(@NonNull ConstraintLayout rootView, @NonNull Group content,
                              @NonNull ErrorView errorView, @NonNull ViewPager2 pager,
                              @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.content = content;
    this.errorView = errorView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandicappingBinding inflate(@NonNull LayoutInflater inflater,
                                            ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand keeps root equal to the
    // inflated layout rather than the parent, so bind always receives the ConstraintLayout;
    // passing attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_handicapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandicappingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break out of this block it holds the ID that was
    // not found. For example, if content, errorView and pager are found but tabs is not, the
    // message names handicapping_tabs.
    missingId: {
      id = R.id.handicapping_content;
      Group content = (Group) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.handicapping_error;
      ErrorView errorView = (ErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.handicapping_pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.handicapping_tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast comes only after all four children were found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new HandicappingBinding((ConstraintLayout) rootView, content, errorView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
