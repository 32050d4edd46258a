/*
 * Inflates or wraps the activity's root layout and finds the toolbar, coordinator and navigation
 * drawer under it, keeping each in a final field. Both inflate overloads end in bind, which checks
 * the views in turn and throws naming the first missing id, so a binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.navigation.NavigationView;

import com.zalrolin.android.R;

/**
 * Views of R.layout.activity_zalrolin that ActivityZalrolinBinding's callers read.
 */
public final class ActivityZalrolinBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar zalrolinAppToolbar;

  @NonNull
  public final CoordinatorLayout zalrolinCoordinator;

  @NonNull
  public final NavigationView zalrolinNavDrawer;

  private ActivityZalrolinBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull Toolbar zalrolinAppToolbar, @NonNull CoordinatorLayout zalrolinCoordinator, @NonNull NavigationView zalrolinNavDrawer) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.zalrolinAppToolbar = zalrolinAppToolbar;
    this.zalrolinCoordinator = zalrolinCoordinator;
    this.zalrolinNavDrawer = zalrolinNavDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZalrolinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZalrolinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching is a
    // separate step below. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_zalrolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZalrolinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, toolbar first, then coordinator, then drawer, so
    // breaking out of this block leaves id on the first view that was not found.
    missingId: {
      id = R.id.zalrolin_app_toolbar;
      // findChildViewById searches the root's children and everything below them, but never the
      // root itself.
      Toolbar zalrolinAppToolbar = ViewBindings.findChildViewById(rootView, id);
      if (zalrolinAppToolbar == null) {
        break missingId;
      }

      id = R.id.zalrolin_coordinator;
      CoordinatorLayout zalrolinCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (zalrolinCoordinator == null) {
        break missingId;
      }

      id = R.id.zalrolin_nav_drawer;
      NavigationView zalrolinNavDrawer = ViewBindings.findChildViewById(rootView, id);
      if (zalrolinNavDrawer == null) {
        break missingId;
      }

      // The drawer is the root view, which the child search does not visit, so it is taken by
      // casting; a root of another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      return new ActivityZalrolinBinding((DrawerLayout) rootView, drawerLayout, zalrolinAppToolbar, zalrolinCoordinator, zalrolinNavDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
