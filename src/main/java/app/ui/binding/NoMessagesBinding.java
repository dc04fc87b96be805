/*
 * Exposes the image, title and description of the empty-messages layout as typed fields. The class
 * offers only bind, so the caller must already hold an inflated view. bind checks the three ids in
 * order and fails on the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class NoMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private NoMessagesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull TextView description, @NonNull TextView title) {
    this.root = rootView;
    this.image = image;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoMessagesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With image present but both text views absent, the NullPointerException names
    // textNoMessagesDescription, the earlier of the two.
    missingId: {
      id = R.id.imageNoMessages;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textNoMessagesDescription;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.textNoMessagesTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a ConstraintLayout throws ClassCastException
      // even when all three children were found.
      return new NoMessagesBinding((ConstraintLayout) rootView, image, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
