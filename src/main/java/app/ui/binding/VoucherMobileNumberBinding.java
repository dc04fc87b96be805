/*
 * Binds an already created view whose root is a ConstraintLayout holding a TextInputLayout, its
 * TextInputEditText and two TextViews. The class has no inflate method, so bind is the only
 * factory and callers must create the view first. bind looks up the four children in order and
 * throws a NullPointerException naming the first missing id. The edit field and its input layout
 * are separate references, so text and error state must be set on the right one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class VoucherMobileNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextInputEditText editVoucherMobileNumber;

  @NonNull
  public final TextInputLayout inputVoucherMobileNumber;

  @NonNull
  public final TextView textNumberPrefix;

  @NonNull
  public final TextView textTitleEnterNumber;

  private VoucherMobileNumberBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputEditText editVoucherMobileNumber,
      @NonNull TextInputLayout inputVoucherMobileNumber, @NonNull TextView textNumberPrefix,
      @NonNull TextView textTitleEnterNumber) {
    this.root = root;
    this.editVoucherMobileNumber = editVoucherMobileNumber;
    this.inputVoucherMobileNumber = inputVoucherMobileNumber;
    this.textNumberPrefix = textNumberPrefix;
    this.textTitleEnterNumber = textTitleEnterNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoucherMobileNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A miss breaks out of this block with id naming the failed child. For example, if
    // editVoucherMobileNumber and inputVoucherMobileNumber are found but textNumberPrefix is not,
    // the message names textNumberPrefix and textTitleEnterNumber is never searched for.
    missingId: {
      id = R.id.editVoucherMobileNumber;
      // findViewById is generic, so a view with this id of another class throws ClassCastException
      // on assignment rather than reaching the missing-id path.
      TextInputEditText editVoucherMobileNumber = rootView.findViewById(id);
      if (editVoucherMobileNumber == null) {
        break missingId;
      }

      id = R.id.inputVoucherMobileNumber;
      TextInputLayout inputVoucherMobileNumber = rootView.findViewById(id);
      if (inputVoucherMobileNumber == null) {
        break missingId;
      }

      id = R.id.textNumberPrefix;
      TextView textNumberPrefix = rootView.findViewById(id);
      if (textNumberPrefix == null) {
        break missingId;
      }

      id = R.id.textTitleEnterNumber;
      TextView textTitleEnterNumber = rootView.findViewById(id);
      if (textTitleEnterNumber == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException only
      // after all four children were found.
      return new VoucherMobileNumberBinding((ConstraintLayout) rootView, editVoucherMobileNumber,
          inputVoucherMobileNumber, textNumberPrefix, textTitleEnterNumber);
    }
    // getResourceName returns the name in package:type/entry form, so the message ends with id/
    // and the entry name; an id with no resource makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
