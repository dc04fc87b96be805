/*
 * Binds a promotion chip layout, exposing two icons, a text and the ConstraintLayout root. The
 * root is reachable both from getRoot and from the public container field. inflate builds the view
 * tree and passes it to bind. bind looks up the three children in order and throws with the first
 * missing id. A returned binding therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemChipPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewShopPromotionCloseIcon;

  @NonNull
  public final AppCompatImageView imageViewShopPromotionMarker;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textViewShopPromotion;

  private ItemChipPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewShopPromotionCloseIcon,
      @NonNull AppCompatImageView imageViewShopPromotionMarker, @NonNull ConstraintLayout container,
      @NonNull TextView textViewShopPromotion) {
    this.rootView = rootView;
    this.imageViewShopPromotionCloseIcon = imageViewShopPromotionCloseIcon;
    this.imageViewShopPromotionMarker = imageViewShopPromotionMarker;
    this.container = container;
    this.textViewShopPromotion = textViewShopPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_promotion, parent, false);
    // Adding the view manually instead of letting LayoutInflater attach it keeps root as the
    // inflated view. When this flag is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipPromotionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.imageViewShopPromotionCloseIcon;
      AppCompatImageView imageViewShopPromotionCloseIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewShopPromotionCloseIcon == null) {
        break missingId;
      }

      id = R.id.imageViewShopPromotionMarker;
      AppCompatImageView imageViewShopPromotionMarker = (AppCompatImageView) rootView.findViewById(id);
      if (imageViewShopPromotionMarker == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is the container and is non-null, so it
      // cannot trigger the error path. Casting it fails with ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textViewShopPromotion;
      TextView textViewShopPromotion = (TextView) rootView.findViewById(id);
      if (textViewShopPromotion == null) {
        break missingId;
      }

      // container appears twice because it fills both the root and the container slots.
      return new ItemChipPromotionBinding(container,
          imageViewShopPromotionCloseIcon, imageViewShopPromotionMarker, container,
          textViewShopPromotion);
    }
    // id still names the last child searched. For example, a missing textViewShopPromotion is
    // reported under that name, not under the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
