/*
 * Inflates R.layout.fragment_my_funds and holds typed references to its balance text and recycler
 * view. inflate creates the view without attaching, adds it to the parent only when asked, then
 * calls bind. bind looks up both children by id and throws a NullPointerException with the
 * resource name of the first one absent. The root is cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

/**
 * Views of R.layout.fragment_my_funds that FragmentMyFundsBinding's callers read.
 */
public final class FragmentMyFundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyFundsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_funds, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFundsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through a break means the id set just before is missing from the layout.
    missingId: {
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new FragmentMyFundsBinding((ConstraintLayout) rootView, balanceText, recyclerView);
    }
    // The resource name of the missing id goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
