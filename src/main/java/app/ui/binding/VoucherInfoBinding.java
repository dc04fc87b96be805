/*
 * Wraps an already inflated voucher tile, whose root must be a ConstraintLayout, in an object with
 * typed handles to its logo, value area and texts. Unlike the other bindings it has no inflate
 * method, so callers inflate the layout themselves and pass the root to bind. bind checks the
 * children in order and throws a NullPointerException naming the first missing one. The root
 * itself is reused as layoutVoucherTile rather than looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class VoucherInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageVoucherInfoLogo;

  /**
   * The same object as the private rootView; both fields point at the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout layoutVoucherTile;

  @NonNull
  public final ConstraintLayout layoutVoucherValue;

  @NonNull
  public final TextView textVoucher;

  @NonNull
  public final TextView textVoucherCurrency;

  /**
   * Declared as AppCompatTextView while the other texts are plain TextView. The view under this id
   * must be an AppCompatTextView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textVoucherMobileInfo;

  @NonNull
  public final TextView textVoucherTitle;

  @NonNull
  public final TextView textVoucherValue;

  private VoucherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageVoucherInfoLogo, @NonNull ConstraintLayout layoutVoucherTile,
      @NonNull ConstraintLayout layoutVoucherValue, @NonNull TextView textVoucher,
      @NonNull TextView textVoucherCurrency, @NonNull AppCompatTextView textVoucherMobileInfo,
      @NonNull TextView textVoucherTitle, @NonNull TextView textVoucherValue) {
    this.rootView = rootView;
    this.imageVoucherInfoLogo = imageVoucherInfoLogo;
    this.layoutVoucherTile = layoutVoucherTile;
    this.layoutVoucherValue = layoutVoucherValue;
    this.textVoucher = textVoucher;
    this.textVoucherCurrency = textVoucherCurrency;
    this.textVoucherMobileInfo = textVoucherMobileInfo;
    this.textVoucherTitle = textVoucherTitle;
    this.textVoucherValue = textVoucherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to build this binding. Nothing here inflates a layout, so rootView must already
   * contain all seven ids looked up below.
   */
  @NonNull
  public static VoucherInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageVoucherInfoLogo;
      ImageView imageVoucherInfoLogo = rootView.findViewById(R.id.imageVoucherInfoLogo);
      if (imageVoucherInfoLogo == null) {
        break missingId;
      }

      // The tile is the root itself, so there is no lookup or null check and id keeps its previous
      // value. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining lookups.
      ConstraintLayout layoutVoucherTile = (ConstraintLayout) rootView;

      id = R.id.layoutVoucherValue;
      ConstraintLayout layoutVoucherValue = rootView.findViewById(R.id.layoutVoucherValue);
      if (layoutVoucherValue == null) {
        break missingId;
      }

      id = R.id.textVoucher;
      TextView textVoucher = rootView.findViewById(R.id.textVoucher);
      if (textVoucher == null) {
        break missingId;
      }

      id = R.id.textVoucherCurrency;
      TextView textVoucherCurrency = rootView.findViewById(R.id.textVoucherCurrency);
      if (textVoucherCurrency == null) {
        break missingId;
      }

      id = R.id.textVoucherMobileInfo;
      AppCompatTextView textVoucherMobileInfo = rootView.findViewById(R.id.textVoucherMobileInfo);
      if (textVoucherMobileInfo == null) {
        break missingId;
      }

      id = R.id.textVoucherTitle;
      TextView textVoucherTitle = rootView.findViewById(R.id.textVoucherTitle);
      if (textVoucherTitle == null) {
        break missingId;
      }

      id = R.id.textVoucherValue;
      TextView textVoucherValue = rootView.findViewById(R.id.textVoucherValue);
      if (textVoucherValue == null) {
        break missingId;
      }

      return new VoucherInfoBinding((ConstraintLayout) rootView, imageVoucherInfoLogo,
          layoutVoucherTile, layoutVoucherValue, textVoucher, textVoucherCurrency,
          textVoucherMobileInfo, textVoucherTitle, textVoucherValue);
    }
    // id holds the lookup that failed and can never name the tile, because that step never sets
    // id. For example, a missing textVoucherCurrency gives a message ending in
    // id/textVoucherCurrency.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
