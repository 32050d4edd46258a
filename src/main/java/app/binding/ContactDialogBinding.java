/*
 * Binds the views of a contact dialog layout that the caller has already inflated. bind looks up
 * two buttons and three text views under the given root and stores them, with the root, in a new
 * holder whose fields are final. The lookups run in a fixed order. The first one that finds
 * nothing stops the search and raises a NullPointerException naming that view's resource. There is
 * no inflate method here, so callers must inflate the layout themselves before calling bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.android.R;

public final class ContactDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContact;

  @NonNull
  public final Button buttonDismiss;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ContactDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonContact,
      @NonNull Button buttonDismiss, @NonNull TextView contactInfo, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.buttonDismiss = buttonDismiss;
    this.contactInfo = contactInfo;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a failed lookup it still names the missing
    // view when control reaches the error below.
    int id;
    missingId: {
      id = R.id.button_contact;
      Button buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.button_dismiss;
      Button buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.contact_info;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This ID is read from com.appsflyer.R rather than the app's own R class, so the layout's
      // title view must carry the ID that constant resolves to.
      id = com.appsflyer.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContactDialogBinding((ConstraintLayout) rootView, buttonContact, buttonDismiss,
          contactInfo, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
