/*
 * Exposes the eleven child views of the fragment_pager_card_employee_discount layout under a
 * LinearLayout root, including two progress bars, a barcode image and several message texts.
 * Inflation goes through inflate with or without a parent, and both paths finish in bind. bind
 * resolves the children one at a time by ID and aborts at the first missing one with a
 * NullPointerException that names it. Only after all are found does it cast the root and call the
 * private constructor. Every field is final, so one binding instance maps to one inflated
 * hierarchy for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class EmployeeDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up like the other children, so bind fails if the layout drops this Guideline, even when
   * no caller uses it.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView barcodeImage;

  /**
   * Two progress bars of the same type are bound, so callers must pick discountLimitProgress or
   * employeeDiscountProgress by field, since the type alone does not tell them apart.
   */
  @NonNull
  public final ProgressBar discountLimitProgress;

  @NonNull
  public final ProgressBar employeeDiscountProgress;

  @NonNull
  public final TextView clubcardTitleText;

  @NonNull
  public final TextView discountLimitText;

  @NonNull
  public final TextView discountMessagePrimaryText;

  @NonNull
  public final TextView discountMessageSecondaryText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final View infoSeparator;

  private EmployeeDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull ImageView barcodeImage,
      @NonNull ProgressBar discountLimitProgress, @NonNull ProgressBar employeeDiscountProgress,
      @NonNull TextView clubcardTitleText, @NonNull TextView discountLimitText,
      @NonNull TextView discountMessagePrimaryText, @NonNull TextView discountMessageSecondaryText,
      @NonNull TextView errorText, @NonNull TextView numberText, @NonNull View infoSeparator) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.barcodeImage = barcodeImage;
    this.discountLimitProgress = discountLimitProgress;
    this.employeeDiscountProgress = employeeDiscountProgress;
    this.clubcardTitleText = clubcardTitleText;
    this.discountLimitText = discountLimitText;
    this.discountMessagePrimaryText = discountMessagePrimaryText;
    this.discountMessageSecondaryText = discountMessageSecondaryText;
    this.errorText = errorText;
    this.numberText = numberText;
    this.infoSeparator = infoSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added below instead, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pager_card_employee_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups follow in a fixed order. id is overwritten before each one, so a break leaves
    // it naming the view that was not found.
    missingId: {
      id = R.id.guidelineCenter;
      Guideline centerGuideline = rootView.findViewById(id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.imageBarcode;
      ImageView barcodeImage = rootView.findViewById(id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.progressDiscountLimit;
      ProgressBar discountLimitProgress = rootView.findViewById(id);
      if (discountLimitProgress == null) {
        break missingId;
      }

      id = R.id.progressEmployeeDiscount;
      ProgressBar employeeDiscountProgress = rootView.findViewById(id);
      if (employeeDiscountProgress == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView clubcardTitleText = rootView.findViewById(id);
      if (clubcardTitleText == null) {
        break missingId;
      }

      id = R.id.textDiscountLimit;
      TextView discountLimitText = rootView.findViewById(id);
      if (discountLimitText == null) {
        break missingId;
      }

      id = R.id.textDiscountMessagePrimary;
      TextView discountMessagePrimaryText = rootView.findViewById(id);
      if (discountMessagePrimaryText == null) {
        break missingId;
      }

      id = R.id.textDiscountMessageSecondary;
      TextView discountMessageSecondaryText = rootView.findViewById(id);
      if (discountMessageSecondaryText == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textNumber;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.viewInfoSeparator;
      View infoSeparator = rootView.findViewById(id);
      if (infoSeparator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-view error.
      return new EmployeeDiscountBinding((LinearLayout) rootView, centerGuideline, barcodeImage,
          discountLimitProgress, employeeDiscountProgress, clubcardTitleText, discountLimitText,
          discountMessagePrimaryText, discountMessageSecondaryText, errorText, numberText,
          infoSeparator);
    }
    // Example: if textError and textNumber are both absent, the lookups stop at textError, and the
    // message names it alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
