/*
 * Binds the item_coupon_carousel layout, whose root is a NestedScrollView, to typed fields for its
 * barcode, coupon and logo images, two ConstraintLayout sections, a code text and a nested
 * BenefitValidityBinding. inflate builds the tree and delegates to bind. bind looks up each view
 * in order, builds the nested binding from the included view, and constructs the object only when
 * every lookup succeeds. A missing view ends binding with a NullPointerException naming its
 * resource ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemCouponCarouselBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageBarcode;

  @NonNull
  public final AppCompatImageView imageCarouselCoupon;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from an ID lookup.
   */
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final ConstraintLayout layoutBenefitData;

  /**
   * A child binding over an included layout, so that layout's own views are reached through this
   * field's members.
   */
  @NonNull
  public final BenefitValidityBinding layoutBenefitValidity;

  @NonNull
  public final ConstraintLayout layoutCodeSection;

  @NonNull
  public final TextView textCode;

  private ItemCouponCarouselBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageBarcode, @NonNull AppCompatImageView imageCarouselCoupon,
      @NonNull ImageView imageLogo, @NonNull NestedScrollView rootScrollView,
      @NonNull ConstraintLayout layoutBenefitData,
      @NonNull BenefitValidityBinding layoutBenefitValidity,
      @NonNull ConstraintLayout layoutCodeSection, @NonNull TextView textCode) {
    this.rootView = rootView;
    this.imageBarcode = imageBarcode;
    this.imageCarouselCoupon = imageCarouselCoupon;
    this.imageLogo = imageLogo;
    this.rootScrollView = rootScrollView;
    this.layoutBenefitData = layoutBenefitData;
    this.layoutBenefitValidity = layoutBenefitValidity;
    this.layoutCodeSection = layoutCodeSection;
    this.textCode = textCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; a true attachToParent needs a non-null parent
   * because addView is called on it after the unattached inflate.
   */
  @NonNull
  public static ItemCouponCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageBarcode;
      ImageView imageBarcode = (ImageView) rootView.findViewById(id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.imageCarouselCoupon;
      AppCompatImageView imageCarouselCoupon = (AppCompatImageView) rootView.findViewById(id);
      if (imageCarouselCoupon == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // The root doubles as rootScrollView with no lookup, so id is not updated and this step
      // cannot take the missing-ID path; a root that is not a NestedScrollView throws
      // ClassCastException at this cast.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.layoutBenefitData;
      ConstraintLayout layoutBenefitData = (ConstraintLayout) rootView.findViewById(id);
      if (layoutBenefitData == null) {
        break missingId;
      }

      id = R.id.layoutBenefitValidity;
      // Fetched as a plain View because it is the root of an included layout, which is then
      // wrapped by BenefitValidityBinding.bind.
      View layoutBenefitValidity = rootView.findViewById(id);
      if (layoutBenefitValidity == null) {
        break missingId;
      }
      // Runs before layoutCodeSection and textCode are looked up, so anything
      // BenefitValidityBinding.bind throws stops binding before those two are checked.
      BenefitValidityBinding binding_layoutBenefitValidity = BenefitValidityBinding.bind(layoutBenefitValidity);

      id = R.id.layoutCodeSection;
      ConstraintLayout layoutCodeSection = (ConstraintLayout) rootView.findViewById(id);
      if (layoutCodeSection == null) {
        break missingId;
      }

      id = R.id.textCode;
      TextView textCode = (TextView) rootView.findViewById(id);
      if (textCode == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rootScrollView, so both fields point at one
      // view.
      return new ItemCouponCarouselBinding((NestedScrollView) rootView, imageBarcode,
          imageCarouselCoupon, imageLogo, rootScrollView, layoutBenefitData,
          binding_layoutBenefitValidity, layoutCodeSection, textCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
