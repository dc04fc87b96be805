/*
 * Typed access to the item_support_single layout: two images and a name label under a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind. bind checks every
 * child by id, so either a complete instance comes back or a NullPointerException names the first
 * view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class SupportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItemArrow;

  @NonNull
  public final ImageView imageItemLogo;

  @NonNull
  public final TextView textItemName;

  private SupportItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageItemArrow,
      @NonNull ImageView imageItemLogo, @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.imageItemArrow = imageItemArrow;
    this.imageItemLogo = imageItemLogo;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only for layout parameters. The manual
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_support_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    missingId: {
      id = R.id.imageItemArrow;
      // A view with this id that is not an ImageView fails the cast with ClassCastException rather
      // than taking the missing-view path.
      ImageView imageItemArrow = (ImageView) rootView.findViewById(id);
      if (imageItemArrow == null) {
        break missingId;
      }

      id = R.id.imageItemLogo;
      ImageView imageItemLogo = (ImageView) rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      id = R.id.textItemName;
      TextView textItemName = (TextView) rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      // The root is cast last, so its type is checked only once all three children have been
      // found.
      return new SupportItemBinding((ConstraintLayout) rootView, imageItemArrow, imageItemLogo,
          textItemName);
    }
    // id still holds the lookup that returned null. Its resource name, in package:id/entry form,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
