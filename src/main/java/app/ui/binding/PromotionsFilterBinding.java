/*
 * Wraps an already inflated promotions filter layout; the class offers only bind, so the caller
 * must inflate the view itself. bind finds the chip container, binds it through
 * ItemChipPromotionBinding, and pairs it with the title text under the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PromotionsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemChipPromotionBinding chipClubcard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textPromotionsFilterTitle;

  private PromotionsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemChipPromotionBinding chipClubcard, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textPromotionsFilterTitle) {
    this.rootView = rootView;
    this.chipClubcard = chipClubcard;
    this.rootLayout = rootLayout;
    this.textPromotionsFilterTitle = textPromotionsFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chipLayoutClubcard;
      View chipLayoutClubcard = rootView.findViewById(id);
      if (chipLayoutClubcard == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes straight through, since only a break
      // reaches the missing-view message built below.
      ItemChipPromotionBinding chipClubcard = ItemChipPromotionBinding.bind(chipLayoutClubcard);

      // The root is cast before the title lookup runs, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when the title is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textPromotionsFilterTitle;
      TextView textPromotionsFilterTitle = rootView.findViewById(id);
      if (textPromotionsFilterTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the root returned by getRoot and once as the
      // rootLayout field, so both are the same instance.
      return new PromotionsFilterBinding(rootLayout, chipClubcard, rootLayout,
          textPromotionsFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
