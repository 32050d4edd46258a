/*
 * Binds the view_reset_password_form layout, whose views are attached into a caller's ViewGroup;
 * that parent, not a layout root of its own, becomes the binding's root. inflate attaches the
 * content and then binds the parent. bind alone can be used when the parent already holds the
 * content. The form is two TextInputLayout and TextInputEditText pairs plus three TextViews, all
 * found by id below the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalrolin.android.R;

public final class ResetPasswordFormBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent inflate was given, not a fixed
     * layout class.
     */
    @NonNull
    private final View root;

    /**
     * The edit fields and their TextInputLayout wrappers are separate lookups, so the layout must
     * give ids to both levels or bind fails.
     */
    @NonNull
    public final TextInputEditText confirmPassword;

    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    @NonNull
    public final TextInputEditText newPassword;

    @NonNull
    public final TextInputLayout newPasswordLayout;

    @NonNull
    public final TextView ruleDescription;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView usernameLabel;

    private ResetPasswordFormBinding(@NonNull View rootView,
            @NonNull TextInputEditText confirmPassword,
            @NonNull TextInputLayout confirmPasswordLayout,
            @NonNull TextInputEditText newPassword, @NonNull TextInputLayout newPasswordLayout,
            @NonNull TextView ruleDescription, @NonNull TextView username,
            @NonNull TextView usernameLabel) {
        this.root = rootView;
        this.confirmPassword = confirmPassword;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.newPassword = newPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.ruleDescription = ruleDescription;
        this.username = username;
        this.usernameLabel = usernameLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Unlike the fragment bindings, this has no attachToParent flag. The two-argument inflate
     * always attaches into parent, so parent is required and is checked up front with a
     * NullPointerException named parent.
     */
    @NonNull
    public static ResetPasswordFormBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_reset_password_form, parent);
        // Binds the parent rather than the inflated view, so getRoot returns the caller's
        // ViewGroup. The lookups search everything under it, including views that were there
        // before inflation.
        return bind(parent);
    }

    /**
     * Checks the seven ids in order from confirm password to username label. If only
     * reset_password_username is missing, five lookups succeed, the sixth breaks out, and the
     * message carries that id's resource name.
     */
    @NonNull
    public static ResetPasswordFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.reset_password_confirm_password;
            TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (confirmPassword == null) {
                break missingId;
            }

            id = R.id.reset_password_confirm_password_layout;
            TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) {
                break missingId;
            }

            id = R.id.reset_password_new_password;
            TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = R.id.reset_password_new_password_layout;
            TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }

            id = R.id.reset_password_rule_description;
            TextView ruleDescription = ViewBindings.findChildViewById(rootView, id);
            if (ruleDescription == null) {
                break missingId;
            }

            id = R.id.reset_password_username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.reset_password_username_label;
            TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
            if (usernameLabel == null) {
                break missingId;
            }

            return new ResetPasswordFormBinding(rootView, confirmPassword, confirmPasswordLayout,
                    newPassword, newPasswordLayout, ruleDescription, username, usernameLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
