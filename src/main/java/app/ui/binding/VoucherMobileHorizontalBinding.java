/*
 * Binds a horizontal mobile voucher item layout to typed references for its ConstraintLayout root,
 * a guideline, two logo images, three texts, two separator views and a nested
 * BenefitValidityBinding. The only inflate method inflates the layout and passes it to bind, which
 * can also wrap an item view inflated elsewhere. bind resolves each child in order. For the
 * included validity section it finds that section's root and hands it to
 * BenefitValidityBinding.bind, so this binding holds a ready child binding rather than a raw view.
 * An absent id ends in an exception naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class VoucherMobileHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLogos;

  @NonNull
  public final ImageView imageClubcardLogo;

  @NonNull
  public final ImageView imageMobileLogo;

  /**
   * This is a child binding rather than a view, so the validity section's views are reached
   * through it, not through this class's fields.
   */
  @NonNull
  public final BenefitValidityBinding benefitValidity;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final TextView textVoucherMobilePrice;

  @NonNull
  public final TextView textVoucherStandardPrice;

  @NonNull
  public final View viewSeparatorEnd;

  @NonNull
  public final View viewSeparatorStart;

  private VoucherMobileHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLogos, @NonNull ImageView imageClubcardLogo,
      @NonNull ImageView imageMobileLogo, @NonNull BenefitValidityBinding benefitValidity,
      @NonNull TextView textOr, @NonNull TextView textVoucherMobilePrice,
      @NonNull TextView textVoucherStandardPrice, @NonNull View viewSeparatorEnd,
      @NonNull View viewSeparatorStart) {
    this.rootView = rootView;
    this.guidelineLogos = guidelineLogos;
    this.imageClubcardLogo = imageClubcardLogo;
    this.imageMobileLogo = imageMobileLogo;
    this.benefitValidity = benefitValidity;
    this.textOr = textOr;
    this.textVoucherMobilePrice = textVoucherMobilePrice;
    this.textVoucherStandardPrice = textVoucherStandardPrice;
    this.viewSeparatorEnd = viewSeparatorEnd;
    this.viewSeparatorStart = viewSeparatorStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherMobileHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching. The parent, if given, supplies layout params,
    // and addView requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_voucher_mobile_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherMobileHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.guidelineLogos;
      Guideline guidelineLogos = rootView.findViewById(id);
      if (guidelineLogos == null) {
        break missingId;
      }

      // Both logo fields are looked up under ids whose names differ from the field names, so a
      // failure message names the id rather than the field.
      id = R.id.imageTescoClubcardLogo;
      ImageView imageClubcardLogo = rootView.findViewById(id);
      if (imageClubcardLogo == null) {
        break missingId;
      }

      id = R.id.imageTescoMobileLogo;
      ImageView imageMobileLogo = rootView.findViewById(id);
      if (imageMobileLogo == null) {
        break missingId;
      }

      id = R.id.layoutBenefitValidity;
      View layoutBenefitValidity = rootView.findViewById(id);
      if (layoutBenefitValidity == null) {
        break missingId;
      }
      // Only the included root is checked here; lookups for the views inside it are left to
      // BenefitValidityBinding.bind.
      BenefitValidityBinding benefitValidity = BenefitValidityBinding.bind(layoutBenefitValidity);

      id = R.id.textOr;
      TextView textOr = rootView.findViewById(id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.textVoucherMobilePrice;
      TextView textVoucherMobilePrice = rootView.findViewById(id);
      if (textVoucherMobilePrice == null) {
        break missingId;
      }

      id = R.id.textVoucherStandardPrice;
      TextView textVoucherStandardPrice = rootView.findViewById(id);
      if (textVoucherStandardPrice == null) {
        break missingId;
      }

      id = R.id.viewSeparatorEnd;
      View viewSeparatorEnd = rootView.findViewById(id);
      if (viewSeparatorEnd == null) {
        break missingId;
      }

      id = R.id.viewSeparatorStart;
      View viewSeparatorStart = rootView.findViewById(id);
      if (viewSeparatorStart == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top. A different root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new VoucherMobileHorizontalBinding((ConstraintLayout) rootView, guidelineLogos,
          imageClubcardLogo, imageMobileLogo, benefitValidity, textOr,
          textVoucherMobilePrice, textVoucherStandardPrice, viewSeparatorEnd, viewSeparatorStart);
    }
    // Reached only from a break, with id on the first view not found. If textOr is missing, the
    // message names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
