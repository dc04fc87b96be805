/*
 * Binds the item_support_email layout: a ConstraintLayout root with a MaterialButton, an ImageView
 * and an AppCompatImageView. inflate builds the tree and hands it to bind, which looks up the
 * three children by id in order. If one is missing, bind stops and throws a NullPointerException
 * naming that id. The resulting fields are final, so one binding stays tied to one inflated row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class SupportEmailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSupportEmail;

  @NonNull
  public final ImageView imageItemArrow;

  @NonNull
  public final AppCompatImageView imageItemLogo;

  private SupportEmailItemBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSupportEmail, @NonNull ImageView imageItemArrow,
      @NonNull AppCompatImageView imageItemLogo) {
    this.root = root;
    this.buttonSupportEmail = buttonSupportEmail;
    this.imageItemArrow = imageItemArrow;
    this.imageItemLogo = imageItemLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SupportEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the new root is returned instead of parent, and parent still supplies
    // layout params from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_support_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportEmailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // For example, if buttonSupportEmail is found but imageItemArrow is not, id is left as
    // R.id.imageItemArrow, the message names it, and imageItemLogo is never looked up.
    missingId: {
      id = R.id.buttonSupportEmail;
      MaterialButton buttonSupportEmail = rootView.findViewById(id);
      if (buttonSupportEmail == null) {
        break missingId;
      }

      id = R.id.imageItemArrow;
      ImageView imageItemArrow = rootView.findViewById(id);
      if (imageItemArrow == null) {
        break missingId;
      }

      id = R.id.imageItemLogo;
      // findViewById is generic, so a view with this id that is not an AppCompatImageView throws
      // ClassCastException on assignment instead of taking the missing-id path.
      AppCompatImageView imageItemLogo = rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException once all
      // three children were found.
      return new SupportEmailItemBinding((ConstraintLayout) rootView, buttonSupportEmail,
          imageItemArrow, imageItemLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
