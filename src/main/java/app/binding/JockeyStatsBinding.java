/*
 * Provides typed references to the seven views of the fragment_jockeystats layout under a
 * ConstraintLayout root. These are a RecyclerView, a TabLayout, two TextViews, an ErrorView, a
 * nested ConstraintLayout and a ComposeView. inflate creates the tree and passes it to bind, and
 * bind can also wrap a tree inflated elsewhere. Either way the private constructor runs only after
 * every lookup has succeeded, so a returned binding has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class JockeyStatsBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as ConstraintLayout, narrowing the View return type of the
     * ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout genealogyContainer;

    @NonNull
    public final ErrorView noContentView;

    @NonNull
    public final TextView personName;

    /**
     * HorseStatsBinding2 looks up the same stable_indicator_view id, but each binding searches
     * only under its own root, so the two resolve to different views unless they are bound to the
     * same tree.
     */
    @NonNull
    public final ComposeView stableIndicatorView;

    @NonNull
    public final RecyclerView statsList;

    @NonNull
    public final TabLayout statsTabs;

    @NonNull
    public final TextView statsYear;

    private JockeyStatsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout genealogyContainer, @NonNull ErrorView noContentView,
            @NonNull TextView personName, @NonNull ComposeView stableIndicatorView,
            @NonNull RecyclerView statsList, @NonNull TabLayout statsTabs,
            @NonNull TextView statsYear) {
        this.root = rootView;
        this.genealogyContainer = genealogyContainer;
        this.noContentView = noContentView;
        this.personName = personName;
        this.stableIndicatorView = stableIndicatorView;
        this.statsList = statsList;
        this.statsTabs = statsTabs;
        this.statsYear = statsYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent is never forwarded to the inflater; the view is added with addView
     * afterwards. The binding's root is therefore always the inflated layout, and a null parent
     * with attachToParent true fails with NullPointerException.
     */
    @NonNull
    public static JockeyStatsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_jockeystats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the seven ids in field order, and the first absent one leaves the labelled block. For
     * example, a tree lacking only stats_tabs passes five checks and stops at the sixth, and that
     * id's resource name goes into the exception message.
     */
    @NonNull
    public static JockeyStatsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.genealogy_container;
            ConstraintLayout genealogyContainer = ViewBindings.findChildViewById(rootView, id);
            if (genealogyContainer == null) {
                break missingId;
            }

            id = R.id.no_content_view;
            ErrorView noContentView = ViewBindings.findChildViewById(rootView, id);
            if (noContentView == null) {
                break missingId;
            }

            id = R.id.person_name;
            TextView personName = ViewBindings.findChildViewById(rootView, id);
            if (personName == null) {
                break missingId;
            }

            id = R.id.stable_indicator_view;
            ComposeView stableIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (stableIndicatorView == null) {
                break missingId;
            }

            id = R.id.stats_list;
            RecyclerView statsList = ViewBindings.findChildViewById(rootView, id);
            if (statsList == null) {
                break missingId;
            }

            id = R.id.stats_tabs;
            TabLayout statsTabs = ViewBindings.findChildViewById(rootView, id);
            if (statsTabs == null) {
                break missingId;
            }

            id = R.id.stats_year;
            TextView statsYear = ViewBindings.findChildViewById(rootView, id);
            if (statsYear == null) {
                break missingId;
            }

            return new JockeyStatsBinding((ConstraintLayout) rootView, genealogyContainer,
                    noContentView, personName, stableIndicatorView, statsList, statsTabs, statsYear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
