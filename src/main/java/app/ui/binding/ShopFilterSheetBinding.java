/*
 * Binds an already inflated shop filter sheet: a handle image, a nested PromotionsFilterBinding
 * over the active filter sub-layout, and the shops RecyclerView, with the root also exposed as
 * content. There is no inflate method, so the caller inflates the layout and passes its root to
 * bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ShopFilterSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView handleImage;

  @NonNull
  public final PromotionsFilterBinding clubcardFilter;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView promotionShopsList;

  private ShopFilterSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView handleImage, @NonNull PromotionsFilterBinding clubcardFilter,
      @NonNull ConstraintLayout content, @NonNull RecyclerView promotionShopsList) {
    this.rootView = rootView;
    this.handleImage = handleImage;
    this.clubcardFilter = clubcardFilter;
    this.content = content;
    this.promotionShopsList = promotionShopsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopFilterSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageViewHandle;
      AppCompatImageView handleImage = rootView.findViewById(id);
      if (handleImage == null) {
        break missingId;
      }

      id = R.id.layoutActiveClubcardFilter;
      // Only existence is checked here; PromotionsFilterBinding.bind then resolves the views
      // inside this sub-layout, and any exception it throws leaves this method directly.
      View layoutActiveClubcardFilter = rootView.findViewById(id);
      if (layoutActiveClubcardFilter == null) {
        break missingId;
      }
      PromotionsFilterBinding clubcardFilter = PromotionsFilterBinding.bind(layoutActiveClubcardFilter);

      // The root is reused as content without a lookup, so it cannot trigger the missing-view
      // exception; a root that is not a ConstraintLayout fails this cast instead.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.recyclerPromotionFavoriteShops;
      RecyclerView promotionShopsList = rootView.findViewById(id);
      if (promotionShopsList == null) {
        break missingId;
      }

      return new ShopFilterSheetBinding((ConstraintLayout) rootView, handleImage, clubcardFilter,
          content, promotionShopsList);
    }
    // With the handle and filter present but no recyclerPromotionFavoriteShops, that name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
