/*
 * Binds an instructions block with a ConstraintLayout root holding an icon and an instructions
 * text. There is no inflate method: bind receives an existing view, finds the two children by id,
 * and exposes the root a second time as container. Missing children raise NullPointerException,
 * and a root of the wrong type raises ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class RedemptionInstructionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container refers to the same object as the root, so changes through either reach the same
   * view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageMessageIcon;

  @NonNull
  public final TextView textRedemptionInstructions;

  private RedemptionInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView imageMessageIcon,
      @NonNull TextView textRedemptionInstructions) {
    this.rootView = rootView;
    this.container = container;
    this.imageMessageIcon = imageMessageIcon;
    this.textRedemptionInstructions = textRedemptionInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only way to build the binding, so the caller must supply an already-inflated view
   * whose root is a ConstraintLayout.
   */
  @NonNull
  public static RedemptionInstructionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageMessageIcon;
      AppCompatImageView imageMessageIcon = rootView.findViewById(id);
      if (imageMessageIcon == null) {
        break missingId;
      }

      // This cast runs after the icon lookup but before the text lookup. A non-ConstraintLayout
      // root therefore throws ClassCastException even when the instructions text is missing, as
      // long as the icon was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textRedemptionInstructions;
      TextView textRedemptionInstructions = rootView.findViewById(id);
      if (textRedemptionInstructions == null) {
        break missingId;
      }

      // rootView and container are passed as the same object, both cast to ConstraintLayout.
      return new RedemptionInstructionsBinding((ConstraintLayout) rootView, container,
          imageMessageIcon, textRedemptionInstructions);
    }
    // Names the first of the two ids, icon then text, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
