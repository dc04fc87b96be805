/*
 * Binds the fragment_teltafen_coupon_detail layout: a LinearLayout root holding a
 * DiscreteScrollView carousel and a ConstraintLayout. Both inflate overloads build the tree and
 * pass it to bind; the one-argument form uses no parent and never attaches. bind finds the two
 * children by id and throws a NullPointerException naming the first one missing. The carousel
 * comes from the DiscreteScrollView library, so its setup is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import sk.tesco.clubcard.R;

/**
 * Typed references for fragment_teltafen_coupon_detail. rootBenefits is a ConstraintLayout found by
 * id, so it can never be the LinearLayout returned by getRoot.
 */
public final class TeltafenCouponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final DiscreteScrollView benefitsCarouselView;

  @NonNull
  public final ConstraintLayout rootBenefits;

  private TeltafenCouponDetailBinding(@NonNull LinearLayout root,
      @NonNull DiscreteScrollView benefitsCarouselView, @NonNull ConstraintLayout rootBenefits) {
    this.root = root;
    this.benefitsCarouselView = benefitsCarouselView;
    this.rootBenefits = rootBenefits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeltafenCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout params and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root rather than parent; the optional attach
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_teltafen_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenCouponDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If benefitsCarouselView is missing, id is R.id.benefitsCarouselView and rootBenefits is
    // never searched for; if only rootBenefits is missing, the message names rootBenefits.
    missingId: {
      id = R.id.benefitsCarouselView;
      DiscreteScrollView benefitsCarouselView = rootView.findViewById(id);
      if (benefitsCarouselView == null) {
        break missingId;
      }

      id = R.id.rootBenefits;
      ConstraintLayout rootBenefits = rootView.findViewById(id);
      if (rootBenefits == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type throws ClassCastException here after
      // both lookups succeeded.
      return new TeltafenCouponDetailBinding((LinearLayout) rootView, benefitsCarouselView,
          rootBenefits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
