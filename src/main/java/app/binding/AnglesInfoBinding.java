/*
 * Binds an already inflated view tree whose root is a ConstraintLayout holding two TextViews.
 * There is no inflate method, so the caller supplies the tree and calls bind. bind either returns
 * a binding with every field set or throws.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class AnglesInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView anglesInfo;

    @NonNull
    public final TextView anglesProfitLine;

    @NonNull
    public final ConstraintLayout container;

    private AnglesInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anglesInfo,
            @NonNull TextView anglesProfitLine, @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.anglesInfo = anglesInfo;
        this.anglesProfitLine = anglesProfitLine;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only when all are
     * found. The first missing id is turned into its resource name and thrown as a
     * NullPointerException. A root that is not a ConstraintLayout fails with ClassCastException at
     * the casts below.
     */
    @NonNull
    public static AnglesInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.angles_info;
            TextView anglesInfo = ViewBindings.findChildViewById(rootView, id);
            if (anglesInfo == null) {
                break missingId;
            }

            id = R.id.angles_profit_line;
            TextView anglesProfitLine = ViewBindings.findChildViewById(rootView, id);
            if (anglesProfitLine == null) {
                break missingId;
            }

            // container is the root itself, cast rather than searched, so it needs no lookup and
            // can never be the id reported as missing.
            ConstraintLayout container = (ConstraintLayout) rootView;

            return new AnglesInfoBinding((ConstraintLayout) rootView, anglesInfo, anglesProfitLine,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
