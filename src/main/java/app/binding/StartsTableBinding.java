/*
 * Binds the view_starts_table layout into a caller-supplied ViewGroup. inflate attaches the
 * content and then binds the parent itself, so the parent becomes the root and getRoot returns it.
 * Seven children are exposed: five TextViews, a RecyclerView and a plain View. bind can also be
 * called directly on a parent that already contains them, and construction happens only after all
 * seven lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class StartsTableBinding implements ViewBinding {
    /**
     * Plain View because the root is the parent passed to inflate, whatever its class.
     */
    @NonNull
    private final View root;

    @NonNull
    public final TextView startsTableEarningsTitle;

    @NonNull
    public final TextView startsTablePlaceTitle;

    /**
     * Only a reference is stored; bind sets no adapter or other state on this or any other view.
     */
    @NonNull
    public final RecyclerView startsTableRecyclerView;

    @NonNull
    public final TextView startsTableShowTitle;

    @NonNull
    public final TextView startsTableStartsTitle;

    @NonNull
    public final View startsTableTopView;

    @NonNull
    public final TextView startsTableWinTitle;

    private StartsTableBinding(@NonNull View rootView, @NonNull TextView startsTableEarningsTitle,
            @NonNull TextView startsTablePlaceTitle, @NonNull RecyclerView startsTableRecyclerView,
            @NonNull TextView startsTableShowTitle, @NonNull TextView startsTableStartsTitle,
            @NonNull View startsTableTopView, @NonNull TextView startsTableWinTitle) {
        this.root = rootView;
        this.startsTableEarningsTitle = startsTableEarningsTitle;
        this.startsTablePlaceTitle = startsTablePlaceTitle;
        this.startsTableRecyclerView = startsTableRecyclerView;
        this.startsTableShowTitle = startsTableShowTitle;
        this.startsTableStartsTitle = startsTableStartsTitle;
        this.startsTableTopView = startsTableTopView;
        this.startsTableWinTitle = startsTableWinTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The two-argument inflate attaches to parent unconditionally, so parent must be non-null. The
     * explicit check throws a NullPointerException with message parent before the inflater is
     * used.
     */
    @NonNull
    public static StartsTableBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_starts_table, parent);
        // bind runs on the parent, so lookups cover all of the parent's descendants. If the parent
        // already held a view with one of these ids in an earlier child, that match may be
        // returned instead of the newly inflated one.
        return bind(parent);
    }

    /**
     * Checks the seven ids in alphabetical field order, earnings title first. If only
     * starts_table_top_view is absent, five checks pass, the sixth breaks out, and
     * starts_table_win_title is never looked up.
     */
    @NonNull
    public static StartsTableBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.starts_table_earnings_title;
            TextView startsTableEarningsTitle = ViewBindings.findChildViewById(rootView, id);
            if (startsTableEarningsTitle == null) {
                break missingId;
            }

            id = R.id.starts_table_place_title;
            TextView startsTablePlaceTitle = ViewBindings.findChildViewById(rootView, id);
            if (startsTablePlaceTitle == null) {
                break missingId;
            }

            id = R.id.starts_table_recycler_view;
            RecyclerView startsTableRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (startsTableRecyclerView == null) {
                break missingId;
            }

            id = R.id.starts_table_show_title;
            TextView startsTableShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (startsTableShowTitle == null) {
                break missingId;
            }

            id = R.id.starts_table_starts_title;
            TextView startsTableStartsTitle = ViewBindings.findChildViewById(rootView, id);
            if (startsTableStartsTitle == null) {
                break missingId;
            }

            id = R.id.starts_table_top_view;
            View startsTableTopView = ViewBindings.findChildViewById(rootView, id);
            if (startsTableTopView == null) {
                break missingId;
            }

            id = R.id.starts_table_win_title;
            TextView startsTableWinTitle = ViewBindings.findChildViewById(rootView, id);
            if (startsTableWinTitle == null) {
                break missingId;
            }

            return new StartsTableBinding(rootView, startsTableEarningsTitle,
                    startsTablePlaceTitle, startsTableRecyclerView, startsTableShowTitle,
                    startsTableStartsTitle, startsTableTopView, startsTableWinTitle);
        }
        // Only the id of the first failed lookup reaches the message, converted to its
        // package:id/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
