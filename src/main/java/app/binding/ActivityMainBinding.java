/*
 * Turns the activity_zalrolin layout into one object with typed references to its toolbar,
 * coordinator, content host and navigation drawer. inflate builds the view tree and passes its
 * root to bind. bind finds each required child by id and hands the results to the private
 * constructor. If any id is missing, bind throws a NullPointerException that names it. The root
 * must itself be a DrawerLayout, and it is exposed twice: through getRoot and through the
 * drawerLayout field.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zalrolin.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView mainContentHost;

  @NonNull
  public final NavigationView navDrawer;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull Toolbar appToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView mainContentHost,
      @NonNull NavigationView navDrawer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.mainContentHost = mainContentHost;
    this.navDrawer = navDrawer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are dropped and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent build layout params for the
    // root. Attaching is then done by addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_zalrolin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id for the error message below.
    missingId: {
      id = R.id.zalrolin_app_toolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.zalrolin_coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id cannot be found that
      // way. The root is cast instead, and a root that is not a DrawerLayout throws
      // ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.zalrolin_main_content_host;
      FragmentContainerView mainContentHost = ViewBindings.findChildViewById(rootView, id);
      if (mainContentHost == null) {
        break missingId;
      }

      id = R.id.zalrolin_nav_drawer;
      NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navDrawer == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, appToolbar,
          coordinator, drawerLayout, mainContentHost, navDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
