/*
 * Gives typed references to the barcode layout's root and its four child views, so callers avoid
 * repeated lookups. Both inflate overloads inflate the layout and pass the result to bind, and
 * bind can also wrap a view inflated elsewhere. bind resolves every child before it constructs, so
 * an instance exists only when all four are found; otherwise it throws.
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

public final class BarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBarcode;

  @NonNull
  public final ConstraintLayout layoutBarcode;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textNumber;

  private BarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBarcode,
      @NonNull ConstraintLayout layoutBarcode, @NonNull TextView textError,
      @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.imageBarcode = imageBarcode;
    this.layoutBarcode = layoutBarcode;
    this.textError = textError;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params, and the
    // addView below attaches by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out of this block with id still naming the missing view. If textError
    // is absent, id stays R.id.textError and textNumber is never looked up.
    missingId: {
      id = R.id.imageBarcode;
      ImageView imageBarcode = rootView.findViewById(id);
      if (imageBarcode == null) {
        break missingId;
      }

      id = R.id.layoutBarcode;
      ConstraintLayout layoutBarcode = rootView.findViewById(id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView textNumber = rootView.findViewById(id);
      if (textNumber == null) {
        break missingId;
      }

      return new BarcodeBinding((ConstraintLayout) rootView, imageBarcode, layoutBarcode, textError,
          textNumber);
    }
    // getResourceName yields the full package:type/entry name, so the exception names the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
