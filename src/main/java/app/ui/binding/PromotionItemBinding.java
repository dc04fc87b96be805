/*
 * Wraps the item_promotion layout, a CardView whose children include two images, four price and
 * title texts and a nested discount layout held as its own ItemDiscountBinding. inflate builds the
 * view detached, adds it to the parent if asked, and passes it to bind. bind looks up children by
 * ID in order and hands the nested layout to ItemDiscountBinding.bind. It throws a
 * NullPointerException naming the first ID it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PromotionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView promotionImage;

  @NonNull
  public final ImageView starlineImage;

  /**
   * A binding for an included layout rather than a single view; its own child views are reached
   * through this object.
   */
  @NonNull
  public final ItemDiscountBinding discountBinding;

  /**
   * Same object as rootView, taken from a cast rather than a lookup.
   */
  @NonNull
  public final CardView promotionCard;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceOldText;

  @NonNull
  public final TextView promotionTitleText;

  @NonNull
  public final TextView unitPriceText;

  private PromotionItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView promotionImage, @NonNull ImageView starlineImage,
      @NonNull ItemDiscountBinding discountBinding, @NonNull CardView promotionCard,
      @NonNull TextView priceText, @NonNull TextView priceOldText,
      @NonNull TextView promotionTitleText, @NonNull TextView unitPriceText) {
    this.rootView = rootView;
    this.promotionImage = promotionImage;
    this.starlineImage = starlineImage;
    this.discountBinding = discountBinding;
    this.promotionCard = promotionCard;
    this.priceText = priceText;
    this.priceOldText = priceOldText;
    this.promotionTitleText = promotionTitleText;
    this.unitPriceText = unitPriceText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the card detached. It is attached below
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagePromotionItem;
      AppCompatImageView promotionImage = rootView.findViewById(id);
      if (promotionImage == null) {
        break missingId;
      }

      id = R.id.imageStarline;
      ImageView starlineImage = rootView.findViewById(id);
      if (starlineImage == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      // Only the container of the nested layout is checked here. Anything that
      // ItemDiscountBinding.bind throws passes straight out of this method, not through the error
      // path below.
      View layoutDiscount = rootView.findViewById(id);
      if (layoutDiscount == null) {
        break missingId;
      }
      ItemDiscountBinding discountBinding = ItemDiscountBinding.bind(layoutDiscount);

      // The cast sits in the middle of the lookups, so a root that is not a CardView throws
      // ClassCastException before the price and title texts are checked.
      CardView promotionCard = (CardView) rootView;

      id = R.id.textPromotionItemPrice;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textPromotionItemPriceOld;
      TextView priceOldText = rootView.findViewById(id);
      if (priceOldText == null) {
        break missingId;
      }

      id = R.id.textPromotionItemTitle;
      TextView promotionTitleText = rootView.findViewById(id);
      if (promotionTitleText == null) {
        break missingId;
      }

      id = R.id.textPromotionsUnitPrice;
      TextView unitPriceText = rootView.findViewById(id);
      if (unitPriceText == null) {
        break missingId;
      }

      return new PromotionItemBinding((CardView) rootView, promotionImage, starlineImage,
          discountBinding, promotionCard, priceText, priceOldText, promotionTitleText,
          unitPriceText);
    }
    // Example: with textPromotionItemPrice absent, id holds that ID when the block is left, and
    // its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
