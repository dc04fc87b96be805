/*
 * Binds an already inflated ConstraintLayout holding one AppCompatEditText and three TextViews
 * found by id; there is no inflate method, so callers pass a view that holds the layout. bind
 * returns a binding only when all four lookups succeed, and otherwise throws with the first
 * missing id's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class VoucherMobileNumberBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view of another class under this id makes bind throw ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final AppCompatEditText editVoucherMobileNumberSk;

  @NonNull
  public final TextView textErrorNumberSk;

  @NonNull
  public final TextView textNumberPrefixSk;

  @NonNull
  public final TextView textTitleEnterNumber;

  /**
   * Private; only bind constructs it, after every lookup has returned non-null.
   */
  private VoucherMobileNumberBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editVoucherMobileNumberSk, @NonNull TextView textErrorNumberSk,
      @NonNull TextView textNumberPrefixSk, @NonNull TextView textTitleEnterNumber) {
    this.rootView = rootView;
    this.editVoucherMobileNumberSk = editVoucherMobileNumberSk;
    this.textErrorNumberSk = textErrorNumberSk;
    this.textNumberPrefixSk = textNumberPrefixSk;
    this.textTitleEnterNumber = textTitleEnterNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherMobileNumberBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      id = R.id.editVoucherMobileNumberSk;
      AppCompatEditText editVoucherMobileNumberSk = rootView.findViewById(id);
      if (editVoucherMobileNumberSk == null) {
        break missingId;
      }

      id = R.id.textErrorNumberSk;
      TextView textErrorNumberSk = rootView.findViewById(id);
      if (textErrorNumberSk == null) {
        break missingId;
      }

      id = R.id.textNumberPrefixSk;
      TextView textNumberPrefixSk = rootView.findViewById(id);
      if (textNumberPrefixSk == null) {
        break missingId;
      }

      id = R.id.textTitleEnterNumber;
      TextView textTitleEnterNumber = rootView.findViewById(id);
      if (textTitleEnterNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException even though all
      // four children were found.
      return new VoucherMobileNumberBinding2((ConstraintLayout) rootView,
          editVoucherMobileNumberSk, textErrorNumberSk, textNumberPrefixSk, textTitleEnterNumber);
    }
    // For example, with textNumberPrefixSk absent, id holds R.id.textNumberPrefixSk and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
