/*
 * Gives typed access to the sixteen views of the fragment_horsestats layout, whose root must be a
 * CoordinatorLayout. inflate either creates the tree and hands it to bind, or bind is called on a
 * tree inflated elsewhere; both paths end in a constructor that only stores references. Five
 * fields are ComposeView hosts for Compose content. The rest are classic views, including a
 * RecyclerView, a TabLayout, an AppBarLayout and two NestedScrollViews. Every field is assigned
 * once from a null-checked lookup, so none is null after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalrolin.android.R;
import com.zalrolin.android.components.ErrorView;

public final class HorseStatsBinding2 implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot, which narrows the interface's
     * View return type to CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout root;

    /**
     * The two starts-table ComposeViews are separate lookups with separate ids, so the layout must
     * contain both or bind fails.
     */
    @NonNull
    public final ComposeView horseStartsTableViewCompose;

    @NonNull
    public final ComposeView horseStartsTableViewTabCompose;

    @NonNull
    public final ConstraintLayout genealogy;

    @NonNull
    public final TextView genealogyBreedline;

    @NonNull
    public final TextView genealogyDescription;

    @NonNull
    public final ComposeView genealogyPeople;

    @NonNull
    public final TextView runnerName;

    @NonNull
    public final ConstraintLayout ppContainer;

    @NonNull
    public final RecyclerView ppRecyclerView;

    /**
     * Typed as the app's ErrorView component, so the view with this id must be that class or a
     * subclass; any other class fails with ClassCastException at the assignment inside bind.
     */
    @NonNull
    public final ErrorView ppTabErrorNoContent;

    @NonNull
    public final NestedScrollView ppTabNoContent;

    @NonNull
    public final TabLayout ppTabs;

    @NonNull
    public final AppBarLayout primaryStatsViews;

    @NonNull
    public final NestedScrollView recordsTabContent;

    @NonNull
    public final ComposeView runnerCommentsView;

    @NonNull
    public final ComposeView stableIndicatorView;

    private HorseStatsBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull ComposeView horseStartsTableViewCompose,
            @NonNull ComposeView horseStartsTableViewTabCompose,
            @NonNull ConstraintLayout genealogy, @NonNull TextView genealogyBreedline,
            @NonNull TextView genealogyDescription, @NonNull ComposeView genealogyPeople,
            @NonNull TextView runnerName, @NonNull ConstraintLayout ppContainer,
            @NonNull RecyclerView ppRecyclerView, @NonNull ErrorView ppTabErrorNoContent,
            @NonNull NestedScrollView ppTabNoContent, @NonNull TabLayout ppTabs,
            @NonNull AppBarLayout primaryStatsViews, @NonNull NestedScrollView recordsTabContent,
            @NonNull ComposeView runnerCommentsView, @NonNull ComposeView stableIndicatorView) {
        this.root = rootView;
        this.horseStartsTableViewCompose = horseStartsTableViewCompose;
        this.horseStartsTableViewTabCompose = horseStartsTableViewTabCompose;
        this.genealogy = genealogy;
        this.genealogyBreedline = genealogyBreedline;
        this.genealogyDescription = genealogyDescription;
        this.genealogyPeople = genealogyPeople;
        this.runnerName = runnerName;
        this.ppContainer = ppContainer;
        this.ppRecyclerView = ppRecyclerView;
        this.ppTabErrorNoContent = ppTabErrorNoContent;
        this.ppTabNoContent = ppTabNoContent;
        this.ppTabs = ppTabs;
        this.primaryStatsViews = primaryStatsViews;
        this.recordsTabContent = recordsTabContent;
        this.runnerCommentsView = runnerCommentsView;
        this.stableIndicatorView = stableIndicatorView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Passes parent to the inflater only for layout parameters and always with attach false, then
     * adds the view itself when asked. This way the returned root is always the inflated
     * CoordinatorLayout, never the parent. parent may be null only when attachToParent is false;
     * otherwise addView throws NullPointerException.
     */
    @NonNull
    public static HorseStatsBinding2 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_horsestats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any view absent from the freshly inflated layout makes bind throw, so inflate never
        // returns a partial binding.
        return bind(root);
    }

    /**
     * Resolves the sixteen ids in a fixed order inside a labelled block. Each null result breaks
     * out with id still holding the failed value, so only the first absent view is reported even
     * if several are missing. For example, if every lookup before pp_tabs succeeds and pp_tabs is
     * absent, id is R.id.pp_tabs when the block ends, and neither primaryStatsViews nor any later
     * id is checked.
     */
    @NonNull
    public static HorseStatsBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.horse_starts_table_view_compose;
            ComposeView horseStartsTableViewCompose = ViewBindings.findChildViewById(rootView, id);
            if (horseStartsTableViewCompose == null) {
                break missingId;
            }

            id = R.id.horse_starts_table_view_tab_compose;
            ComposeView horseStartsTableViewTabCompose = ViewBindings.findChildViewById(rootView, id);
            if (horseStartsTableViewTabCompose == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy;
            ConstraintLayout genealogy = ViewBindings.findChildViewById(rootView, id);
            if (genealogy == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_breedline;
            TextView genealogyBreedline = ViewBindings.findChildViewById(rootView, id);
            if (genealogyBreedline == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_description;
            TextView genealogyDescription = ViewBindings.findChildViewById(rootView, id);
            if (genealogyDescription == null) {
                break missingId;
            }

            id = R.id.horse_stats_genealogy_people;
            ComposeView genealogyPeople = ViewBindings.findChildViewById(rootView, id);
            if (genealogyPeople == null) {
                break missingId;
            }

            id = R.id.horse_stats_runner_name;
            TextView runnerName = ViewBindings.findChildViewById(rootView, id);
            if (runnerName == null) {
                break missingId;
            }

            id = R.id.pp_container;
            ConstraintLayout ppContainer = ViewBindings.findChildViewById(rootView, id);
            if (ppContainer == null) {
                break missingId;
            }

            id = R.id.pp_recyclerview;
            RecyclerView ppRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (ppRecyclerView == null) {
                break missingId;
            }

            id = R.id.pp_tab_error_no_content;
            ErrorView ppTabErrorNoContent = ViewBindings.findChildViewById(rootView, id);
            if (ppTabErrorNoContent == null) {
                break missingId;
            }

            id = R.id.pp_tab_no_content;
            NestedScrollView ppTabNoContent = ViewBindings.findChildViewById(rootView, id);
            if (ppTabNoContent == null) {
                break missingId;
            }

            id = R.id.pp_tabs;
            TabLayout ppTabs = ViewBindings.findChildViewById(rootView, id);
            if (ppTabs == null) {
                break missingId;
            }

            id = R.id.primaryStatsViews;
            AppBarLayout primaryStatsViews = ViewBindings.findChildViewById(rootView, id);
            if (primaryStatsViews == null) {
                break missingId;
            }

            id = R.id.records_tab_content;
            NestedScrollView recordsTabContent = ViewBindings.findChildViewById(rootView, id);
            if (recordsTabContent == null) {
                break missingId;
            }

            id = R.id.runner_comments_view;
            ComposeView runnerCommentsView = ViewBindings.findChildViewById(rootView, id);
            if (runnerCommentsView == null) {
                break missingId;
            }

            id = R.id.stable_indicator_view;
            ComposeView stableIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (stableIndicatorView == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The root cast is checked last, so a
            // root that is not a CoordinatorLayout throws ClassCastException only once every child
            // was found.
            return new HorseStatsBinding2((CoordinatorLayout) rootView, horseStartsTableViewCompose,
                    horseStartsTableViewTabCompose, genealogy, genealogyBreedline,
                    genealogyDescription, genealogyPeople, runnerName, ppContainer, ppRecyclerView,
                    ppTabErrorNoContent, ppTabNoContent, ppTabs, primaryStatsViews,
                    recordsTabContent, runnerCommentsView, stableIndicatorView);
        }
        // getResourceName gives the full name in package:id/entry form, so the message identifies
        // the view even though only the integer id was tracked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
