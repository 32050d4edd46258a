/*
 * Wraps the fragment_html layout, a ConstraintLayout holding a TextView and a ProgressBar, in
 * typed fields. inflate builds the tree and delegates to bind, which checks both children and
 * throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class HtmlFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView htmlTextView;

    @NonNull
    public final ProgressBar loadingSpinner;

    private HtmlFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView htmlTextView,
            @NonNull ProgressBar loadingSpinner) {
        this.root = rootView;
        this.htmlTextView = htmlTextView;
        this.loadingSpinner = loadingSpinner;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes false to the inflater so the result stays the layout's own root, then calls addView
     * only on request. A null parent is accepted only when attachToParent is false.
     */
    @NonNull
    public static HtmlFragmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HtmlFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The text view is checked before the spinner, so when both are missing the exception
        // names html_textview.
        missingId: {
            id = R.id.html_textview;
            TextView htmlTextView = ViewBindings.findChildViewById(rootView, id);
            if (htmlTextView == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            // The cast runs after the child checks, so a root that is not a ConstraintLayout
            // throws ClassCastException rather than the missing-view error.
            return new HtmlFragmentBinding((ConstraintLayout) rootView, htmlTextView,
                    loadingSpinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
