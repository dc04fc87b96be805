/*
 * Binds the views of item_voucher_carousel_mobile, whose root is a NestedScrollView, to typed
 * fields. The only inflate overload takes an explicit parent and attach flag and then calls bind.
 * bind looks up each child by ID, throws a NullPointerException naming the first missing one, and
 * wraps three included layouts in their own binding classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class VoucherCarouselMobileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final Barrier barrierNumberInput;

  @NonNull
  public final MaterialButton buttonVoucherRedeem;

  @NonNull
  public final ImageView imageLogo;

  /**
   * This is the root itself, cast in bind rather than looked up. It is the same object getRoot
   * returns and can never be reported missing.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * These are nested bindings for included layouts. Each is built by passing the found child view
   * to that class's bind method.
   */
  @NonNull
  public final VoucherMobileNumberBinding layoutInputGeneral;

  @NonNull
  public final VoucherMobileNumberBinding2 layoutInputSk;

  @NonNull
  public final ConstraintLayout layoutMobileItem;

  @NonNull
  public final VoucherInfoBinding layoutVoucherMobile;

  @NonNull
  public final ProgressBar progressMobileVoucher;

  private VoucherCarouselMobileBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull Barrier barrierNumberInput, @NonNull MaterialButton buttonVoucherRedeem,
      @NonNull ImageView imageLogo, @NonNull NestedScrollView scrollView,
      @NonNull VoucherMobileNumberBinding layoutInputGeneral,
      @NonNull VoucherMobileNumberBinding2 layoutInputSk,
      @NonNull ConstraintLayout layoutMobileItem,
      @NonNull VoucherInfoBinding layoutVoucherMobile, @NonNull ProgressBar progressMobileVoucher) {
    this.rootScrollView = rootScrollView;
    this.barrierNumberInput = barrierNumberInput;
    this.buttonVoucherRedeem = buttonVoucherRedeem;
    this.imageLogo = imageLogo;
    this.scrollView = scrollView;
    this.layoutInputGeneral = layoutInputGeneral;
    this.layoutInputSk = layoutInputSk;
    this.layoutMobileItem = layoutMobileItem;
    this.layoutVoucherMobile = layoutVoucherMobile;
    this.progressMobileVoucher = progressMobileVoucher;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static VoucherCarouselMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to parent.addView below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_voucher_carousel_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherCarouselMobileBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // id tracks the ID being tried, so after a break it names the first absent view. For
      // example, it holds R.id.imageLogo if the barrier and button were found but the logo was
      // not.
      id = R.id.barrierNumberInput;
      Barrier barrierNumberInput = rootView.findViewById(id);
      if (barrierNumberInput == null) {
        break missingId;
      }

      id = R.id.buttonVoucherRedeem;
      MaterialButton buttonVoucherRedeem = rootView.findViewById(id);
      if (buttonVoucherRedeem == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      // This cast comes after three lookups and before the rest. If the root is not a
      // NestedScrollView, it throws ClassCastException here; id still holds R.id.imageLogo, but no
      // message is built from it.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.layoutInputGeneral;
      // Plain View lookups for included layouts only check presence. Anything the nested bind call
      // throws propagates out of this method unchanged.
      View layoutInputGeneral = rootView.findViewById(id);
      if (layoutInputGeneral == null) {
        break missingId;
      }
      VoucherMobileNumberBinding binding_layoutInputGeneral = VoucherMobileNumberBinding.bind(layoutInputGeneral);

      id = R.id.layoutInputSk;
      View layoutInputSk = rootView.findViewById(id);
      if (layoutInputSk == null) {
        break missingId;
      }
      VoucherMobileNumberBinding2 binding_layoutInputSk = VoucherMobileNumberBinding2.bind(layoutInputSk);

      id = R.id.layoutMobileItem;
      ConstraintLayout layoutMobileItem = rootView.findViewById(id);
      if (layoutMobileItem == null) {
        break missingId;
      }

      id = R.id.layoutVoucherMobile;
      View layoutVoucherMobile = rootView.findViewById(id);
      if (layoutVoucherMobile == null) {
        break missingId;
      }
      VoucherInfoBinding binding_layoutVoucherMobile = VoucherInfoBinding.bind(layoutVoucherMobile);

      id = R.id.progressMobileVoucher;
      ProgressBar progressMobileVoucher = rootView.findViewById(id);
      if (progressMobileVoucher == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. This cast passes because the earlier
      // one already succeeded, so the root and scrollView hold the same reference.
      return new VoucherCarouselMobileBinding((NestedScrollView) rootView, barrierNumberInput,
          buttonVoucherRedeem, imageLogo, scrollView, binding_layoutInputGeneral,
          binding_layoutInputSk, layoutMobileItem, binding_layoutVoucherMobile,
          progressMobileVoucher);
    }
    // Turns the failing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
