/*
 * Binds the activity_splash_screen layout: a ConstraintLayout root with a guideline, a progress
 * bar and two images. inflate builds the tree and bind fills each field by id, throwing a
 * NullPointerException that names the first id not found. The container field is the root itself,
 * cast rather than looked up, so container and getRoot are the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar initProgress;

  @NonNull
  public final ImageView splashScreenBrandLogo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView splashScreenTagLine;

  private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ProgressBar initProgress, @NonNull ImageView splashScreenBrandLogo,
      @NonNull ConstraintLayout container, @NonNull ImageView splashScreenTagLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.initProgress = initProgress;
    this.splashScreenBrandLogo = splashScreenBrandLogo;
    this.container = container;
    this.splashScreenTagLine = splashScreenTagLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout params are dropped and the caller, typically
    // via setContentView, supplies the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches instead. That path needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step writes id before its lookup, so the code after the block always reports the id
      // that failed first.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.init_progress;
      ProgressBar initProgress = ViewBindings.findChildViewById(rootView, id);
      if (initProgress == null) {
        break missingId;
      }

      id = R.id.splash_screen_brand_logo;
      ImageView splashScreenBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenBrandLogo == null) {
        break missingId;
      }

      // findChildViewById only searches below the root and cannot return the root itself, so the
      // root is cast here. A non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.splash_screen_tag_line;
      ImageView splashScreenTagLine = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenTagLine == null) {
        break missingId;
      }

      return new SplashScreenBinding((ConstraintLayout) rootView, guideline, initProgress,
          splashScreenBrandLogo, container, splashScreenTagLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
