/*
 * Binds item_voucher: a LinearLayout with a logo, a price text and an included layout that gets
 * its own nested BenefitValidityBinding. bind finds the logo, then the include, which it passes to
 * BenefitValidityBinding.bind, and then the price text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemVoucherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root itself, so it is the same LinearLayout that getRoot returns; nothing is
   * looked up for it.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView imageLogo;

  @NonNull
  public final BenefitValidityBinding benefitValidity;

  @NonNull
  public final AppCompatTextView textVoucherPrice;

  private ItemVoucherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageLogo,
      @NonNull BenefitValidityBinding benefitValidity, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView textVoucherPrice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.imageLogo = imageLogo;
    this.benefitValidity = benefitValidity;
    this.textVoucherPrice = textVoucherPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageLogo;
      AppCompatImageView imageLogo = (AppCompatImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // The id is layoutBenefirValidity while the field is benefitValidity; the exception for a
      // missing include names this id.
      id = R.id.layoutBenefirValidity;
      View layoutBenefirValidity = rootView.findViewById(id);
      if (layoutBenefirValidity == null) {
        break missingId;
      }
      // Runs as soon as the include is found and before the price text is checked, so the nested
      // binding is created even when bind then throws for a missing textVoucherPrice.
      BenefitValidityBinding benefitValidity = BenefitValidityBinding.bind(layoutBenefirValidity);

      // The root cast comes after two lookups, so a missing logo or include is reported before a
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.textVoucherPrice;
      AppCompatTextView textVoucherPrice = (AppCompatTextView) rootView.findViewById(id);
      if (textVoucherPrice == null) {
        break missingId;
      }

      return new ItemVoucherBinding(contentLayout, imageLogo, benefitValidity, contentLayout,
          textVoucherPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
