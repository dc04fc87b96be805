/*
 * Wraps the dialog_voucher_error layout so callers reach its two buttons and two text views
 * through typed final fields instead of repeated lookups. inflate builds the view tree and hands
 * it to bind, or callers run bind on a tree they already have. bind resolves every required view
 * before the private constructor runs, so a finished binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class DialogVoucherErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonVoucherNegative;

  @NonNull
  public final MaterialButton buttonVoucherPositive;

  @NonNull
  public final TextView textVoucherErrorBody;

  @NonNull
  public final TextView textVoucherErrorTitle;

  private DialogVoucherErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonVoucherNegative,
      @NonNull MaterialButton buttonVoucherPositive, @NonNull TextView textVoucherErrorBody,
      @NonNull TextView textVoucherErrorTitle) {
    this.rootView = rootView;
    this.buttonVoucherNegative = buttonVoucherNegative;
    this.buttonVoucherPositive = buttonVoucherPositive;
    this.textVoucherErrorBody = textVoucherErrorBody;
    this.textVoucherErrorTitle = textVoucherErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoucherErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout params and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the new root rather than the parent, and attaching
    // is then done by hand; a true attachToParent needs a non-null parent, since addView is called
    // on it directly.
    View root = inflater.inflate(R.layout.dialog_voucher_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoucherErrorBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so leaving the block names the first missing view;
    // if only buttonVoucherPositive is absent, id is R.id.buttonVoucherPositive when the break
    // runs.
    int id;
    missingId: {
      id = R.id.buttonVoucherNegative;
      MaterialButton buttonVoucherNegative = (MaterialButton) rootView.findViewById(id);
      if (buttonVoucherNegative == null) {
        break missingId;
      }

      id = R.id.buttonVoucherPositive;
      MaterialButton buttonVoucherPositive = (MaterialButton) rootView.findViewById(id);
      if (buttonVoucherPositive == null) {
        break missingId;
      }

      id = R.id.textVoucherErrorBody;
      TextView textVoucherErrorBody = (TextView) rootView.findViewById(id);
      if (textVoucherErrorBody == null) {
        break missingId;
      }

      id = R.id.textVoucherErrorTitle;
      TextView textVoucherErrorTitle = (TextView) rootView.findViewById(id);
      if (textVoucherErrorTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs a ConstraintLayout root and
      // throws ClassCastException for any other root type.
      return new DialogVoucherErrorBinding((ConstraintLayout) rootView, buttonVoucherNegative,
          buttonVoucherPositive, textVoucherErrorBody, textVoucherErrorTitle);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
