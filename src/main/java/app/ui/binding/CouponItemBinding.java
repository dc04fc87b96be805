/*
 * Wraps the item_coupon layout in a typed object so callers reach its image and its nested
 * validity block without doing their own lookups. inflate builds the view tree and passes it to
 * bind. bind resolves each child by id and either returns a fully populated instance or throws,
 * naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageCoupon;

  @NonNull
  public final BenefitValidityBinding layoutBenefitValidity;

  @NonNull
  public final ConstraintLayout root;

  private CouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageCoupon,
      @NonNull BenefitValidityBinding layoutBenefitValidity,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.imageCoupon = imageCoupon;
    this.layoutBenefitValidity = layoutBenefitValidity;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. The addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.imageCoupon;
      AppCompatImageView imageCoupon = (AppCompatImageView) rootView.findViewById(id);
      if (imageCoupon == null) {
        break missingId;
      }

      id = R.id.layoutBenefitValidity;
      View layoutBenefitValidity = rootView.findViewById(id);
      if (layoutBenefitValidity == null) {
        break missingId;
      }
      // The included layout's view is handed to BenefitValidityBinding.bind, so the nested binding
      // is resolved from that subtree alone.
      BenefitValidityBinding binding_layoutBenefitValidity = BenefitValidityBinding.bind(layoutBenefitValidity);

      // root needs no lookup because it is the same object as rootView, cast. A root of any other
      // type fails here with ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CouponItemBinding((ConstraintLayout) rootView, imageCoupon,
          binding_layoutBenefitValidity, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
