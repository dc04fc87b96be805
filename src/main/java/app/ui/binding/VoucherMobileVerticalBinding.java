/*
 * Binds a vertical voucher entry under a ConstraintLayout root: a logo, a choose title, two price
 * and text pairs separated by an "or" label, and a nested validity section. inflate creates the
 * view and hands the root to bind, which looks up each child in order. The validity section is an
 * included layout, found as a plain View and turned into its own binding by
 * BenefitValidityBinding.bind before the remaining text views are checked. Callers reach the
 * nested views through the benefitValidity field rather than directly.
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

public final class VoucherMobileVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageClubcardLogo;

  /**
   * A nested binding rather than a view, built from the view found under
   * R.id.layoutBenefitValidity; the included layout's children are reached through it.
   */
  @NonNull
  public final BenefitValidityBinding benefitValidity;

  @NonNull
  public final TextView textVoucherChooseTitle;

  @NonNull
  public final TextView textVoucherMobilePrice;

  @NonNull
  public final TextView textVoucherMobileText;

  @NonNull
  public final TextView textVoucherOr;

  @NonNull
  public final TextView textVoucherStandardPrice;

  @NonNull
  public final TextView textVoucherStandardText;

  private VoucherMobileVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageClubcardLogo, @NonNull BenefitValidityBinding benefitValidity,
      @NonNull TextView textVoucherChooseTitle, @NonNull TextView textVoucherMobilePrice,
      @NonNull TextView textVoucherMobileText, @NonNull TextView textVoucherOr,
      @NonNull TextView textVoucherStandardPrice, @NonNull TextView textVoucherStandardText) {
    this.rootView = rootView;
    this.imageClubcardLogo = imageClubcardLogo;
    this.benefitValidity = benefitValidity;
    this.textVoucherChooseTitle = textVoucherChooseTitle;
    this.textVoucherMobilePrice = textVoucherMobilePrice;
    this.textVoucherMobileText = textVoucherMobileText;
    this.textVoucherOr = textVoucherOr;
    this.textVoucherStandardPrice = textVoucherStandardPrice;
    this.textVoucherStandardText = textVoucherStandardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherMobileVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the addView below does that on request and needs
    // a non-null parent. There is no single-argument inflate, so callers must pass a parent or
    // null.
    View root = inflater.inflate(R.layout.item_voucher_mobile_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherMobileVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id holds the last attempted lookup when a break happens; for example, with the logo and
    // validity section present and textVoucherOr absent, control reaches the throw with id equal
    // to R.id.textVoucherOr.
    missingId: {
      id = R.id.imageClubcardLogo;
      ImageView imageClubcardLogo = rootView.findViewById(id);
      if (imageClubcardLogo == null) {
        break missingId;
      }

      // The include's id differs from the field name, so a missing include is reported as
      // layoutBenefitValidity, not benefitValidity, in the exception message.
      id = R.id.layoutBenefitValidity;
      View layoutBenefitValidity = rootView.findViewById(id);
      if (layoutBenefitValidity == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method, before the
      // text views below are looked up.
      BenefitValidityBinding benefitValidity = BenefitValidityBinding.bind(layoutBenefitValidity);

      id = R.id.textVoucherChooseTitle;
      TextView textVoucherChooseTitle = rootView.findViewById(id);
      if (textVoucherChooseTitle == null) {
        break missingId;
      }

      id = R.id.textVoucherMobilePrice;
      TextView textVoucherMobilePrice = rootView.findViewById(id);
      if (textVoucherMobilePrice == null) {
        break missingId;
      }

      id = R.id.textVoucherMobileText;
      TextView textVoucherMobileText = rootView.findViewById(id);
      if (textVoucherMobileText == null) {
        break missingId;
      }

      id = R.id.textVoucherOr;
      TextView textVoucherOr = rootView.findViewById(id);
      if (textVoucherOr == null) {
        break missingId;
      }

      id = R.id.textVoucherStandardPrice;
      TextView textVoucherStandardPrice = rootView.findViewById(id);
      if (textVoucherStandardPrice == null) {
        break missingId;
      }

      id = R.id.textVoucherStandardText;
      TextView textVoucherStandardText = rootView.findViewById(id);
      if (textVoucherStandardText == null) {
        break missingId;
      }

      return new VoucherMobileVerticalBinding((ConstraintLayout) rootView, imageClubcardLogo,
          benefitValidity, textVoucherChooseTitle, textVoucherMobilePrice, textVoucherMobileText,
          textVoucherOr, textVoucherStandardPrice, textVoucherStandardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
