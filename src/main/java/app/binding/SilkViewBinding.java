/*
 * Binds four children of an existing view: a Group, an ImageView and two TextViews, with the root
 * kept as a plain View. Only bind exists, so the caller owns inflation. bind throws rather than
 * returning a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class SilkViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    /**
     * A Group applies visibility to the views it references, so toggling it can hide several views
     * at once; which ones is set in the layout, not here.
     */
    @NonNull
    public final Group silkViewGroup;

    @NonNull
    public final ImageView silkViewImage;

    @NonNull
    public final TextView silkViewPostPosition;

    @NonNull
    public final TextView silkViewProgramNumber;

    private SilkViewBinding(@NonNull View rootView, @NonNull Group silkViewGroup,
            @NonNull ImageView silkViewImage, @NonNull TextView silkViewPostPosition,
            @NonNull TextView silkViewProgramNumber) {
        this.root = rootView;
        this.silkViewGroup = silkViewGroup;
        this.silkViewImage = silkViewImage;
        this.silkViewPostPosition = silkViewPostPosition;
        this.silkViewProgramNumber = silkViewProgramNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Checks silk_view_group first, then the image, post position and program number. If the image
     * is missing, the exception names silk_view_image even when later ids are also absent.
     */
    @NonNull
    public static SilkViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.silk_view_group;
            Group silkViewGroup = ViewBindings.findChildViewById(rootView, id);
            if (silkViewGroup == null) {
                break missingId;
            }

            id = R.id.silk_view_image;
            ImageView silkViewImage = ViewBindings.findChildViewById(rootView, id);
            if (silkViewImage == null) {
                break missingId;
            }

            id = R.id.silk_view_post_position;
            TextView silkViewPostPosition = ViewBindings.findChildViewById(rootView, id);
            if (silkViewPostPosition == null) {
                break missingId;
            }

            id = R.id.silk_view_program_number;
            TextView silkViewProgramNumber = ViewBindings.findChildViewById(rootView, id);
            if (silkViewProgramNumber == null) {
                break missingId;
            }

            return new SilkViewBinding(rootView, silkViewGroup, silkViewImage, silkViewPostPosition,
                    silkViewProgramNumber);
        }
        // Converts the integer id to its full resource name so the message shows which view was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
