/*
 * Binds the dialog_enter_discount layout: two text input layouts with their edit fields, two image
 * buttons, save and cancel buttons, a title and a save progress bar, all held as final public
 * fields under a ConstraintLayout root. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and delegate to bind, or call bind directly on an already inflated
 * view. bind resolves the ten children in a fixed order and stops at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class EnterDiscountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDiscountCancel;

  @NonNull
  public final MaterialButton buttonDiscountSave;

  @NonNull
  public final AppCompatImageButton buttonScanClubcard;

  @NonNull
  public final AppCompatImageButton buttonScanDiscount;

  @NonNull
  public final TextInputEditText editClubcard;

  @NonNull
  public final TextInputEditText editDiscount;

  @NonNull
  public final ProgressBar progressSave;

  @NonNull
  public final TextView textDiscountTitle;

  @NonNull
  public final TextInputLayout textInputClubcard;

  @NonNull
  public final TextInputLayout textInputDiscount;

  private EnterDiscountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDiscountCancel, @NonNull MaterialButton buttonDiscountSave,
      @NonNull AppCompatImageButton buttonScanClubcard,
      @NonNull AppCompatImageButton buttonScanDiscount,
      @NonNull TextInputEditText editClubcard, @NonNull TextInputEditText editDiscount,
      @NonNull ProgressBar progressSave, @NonNull TextView textDiscountTitle,
      @NonNull TextInputLayout textInputClubcard, @NonNull TextInputLayout textInputDiscount) {
    this.rootView = rootView;
    this.buttonDiscountCancel = buttonDiscountCancel;
    this.buttonDiscountSave = buttonDiscountSave;
    this.buttonScanClubcard = buttonScanClubcard;
    this.buttonScanDiscount = buttonScanDiscount;
    this.editClubcard = editClubcard;
    this.editDiscount = editDiscount;
    this.progressSave = progressSave;
    this.textDiscountTitle = textDiscountTitle;
    this.textInputClubcard = textInputClubcard;
    this.textInputDiscount = textInputDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a detached view: with a null parent the root gets no layout params
   * from a parent, and attachToParent false keeps the null parent from ever reaching addView.
   */
  @NonNull
  public static EnterDiscountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterDiscountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read its LayoutParams for the root
    // while leaving the view unattached; the explicit addView below then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_enter_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterDiscountDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block replaces ten nested ifs: each lookup first stores its id, so a break
    // leaves id pointing at the missing view. For example, if the progressSave view is absent, the
    // six earlier lookups succeed, id is set to R.id.progressSave, and the exception names that
    // id.
    missingId: {
      id = R.id.buttonDiscountCancel;
      MaterialButton buttonDiscountCancel = rootView.findViewById(id);
      if (buttonDiscountCancel == null) {
        break missingId;
      }

      id = R.id.buttonDiscountSave;
      MaterialButton buttonDiscountSave = rootView.findViewById(id);
      if (buttonDiscountSave == null) {
        break missingId;
      }

      id = R.id.buttonScanClubcard;
      AppCompatImageButton buttonScanClubcard = rootView.findViewById(id);
      if (buttonScanClubcard == null) {
        break missingId;
      }

      id = R.id.buttonScanDiscount;
      AppCompatImageButton buttonScanDiscount = rootView.findViewById(id);
      if (buttonScanDiscount == null) {
        break missingId;
      }

      id = R.id.editClubcard;
      TextInputEditText editClubcard = rootView.findViewById(id);
      if (editClubcard == null) {
        break missingId;
      }

      id = R.id.editDiscount;
      TextInputEditText editDiscount = rootView.findViewById(id);
      if (editDiscount == null) {
        break missingId;
      }

      id = R.id.progressSave;
      ProgressBar progressSave = rootView.findViewById(id);
      if (progressSave == null) {
        break missingId;
      }

      id = R.id.textDiscountTitle;
      TextView textDiscountTitle = rootView.findViewById(id);
      if (textDiscountTitle == null) {
        break missingId;
      }

      id = R.id.textInputClubcard;
      TextInputLayout textInputClubcard = rootView.findViewById(id);
      if (textInputClubcard == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants depth first, so if another view with
      // the same id comes earlier in the tree, that view is returned instead of the intended one.
      id = R.id.textInputDiscount;
      TextInputLayout textInputDiscount = rootView.findViewById(id);
      if (textInputDiscount == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned non-null, which is what lets every field be
      // marked NonNull.
      return new EnterDiscountDialogBinding((ConstraintLayout) rootView, buttonDiscountCancel,
          buttonDiscountSave, buttonScanClubcard, buttonScanDiscount, editClubcard, editDiscount,
          progressSave, textDiscountTitle, textInputClubcard, textInputDiscount);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is not known to these
    // resources, in which case that exception escapes instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
