/*
 * Binds a product item layout to its ConstraintLayout root, a Guideline, an image and title and
 * description texts. Callers must pass an already inflated view to bind, the only public factory.
 * bind checks the four children in the order they are declared and throws on the first missing id.
 * Any returned binding therefore has all four children set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a field even though it holds no content, because bind requires the guideline to exist
   * and fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final TextView textProductDescription;

  @NonNull
  public final TextView textProductTitle;

  private ItemProductBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imageProduct, @NonNull TextView textProductDescription,
      @NonNull TextView textProductTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageProduct = imageProduct;
    this.textProductDescription = textProductDescription;
    this.textProductTitle = textProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.guideline;
      // The guideline is looked up first, so a layout missing several children reports the
      // guideline if it is among them.
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct = (AppCompatImageView) rootView.findViewById(id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.textProductDescription;
      TextView textProductDescription = (TextView) rootView.findViewById(id);
      if (textProductDescription == null) {
        break missingId;
      }

      id = R.id.textProductTitle;
      TextView textProductTitle = (TextView) rootView.findViewById(id);
      if (textProductTitle == null) {
        break missingId;
      }

      // The root is cast last, after every child is found. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new ItemProductBinding((ConstraintLayout) rootView, guideline, imageProduct,
          textProductDescription, textProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
