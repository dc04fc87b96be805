/*
 * Creates and validates the view handles for the product redemption screen. The screen offers two
 * MaterialButton actions, a progress bar, four text views and three containers, all under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds each view by id in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException with that id's
 * resource name. The constructor receives only views that have passed their lookup and cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

/**
 * Typed handles to the views of fragment_teltafen_product_redemption, resolved once in bind so
 * callers need no further lookups. Once an instance exists, every public field is non-null.
 */
public final class TeltafenProductRedemptionBinding implements ViewBinding {
  /**
   * This is the LinearLayout returned by getRoot. It is a different object from layoutRoot, which
   * is a NestedScrollView found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, so the layout must use MaterialButton or a subclass for this id, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton buttonAccept;

  @NonNull
  public final MaterialButton buttonReport;

  @NonNull
  public final ConstraintLayout layoutTeltafenAction;

  @NonNull
  public final ConstraintLayout layoutProductInfo;

  /**
   * Despite its name, this is not the binding's root. bind requires the root to be a LinearLayout,
   * so a NestedScrollView matching this id must be a descendant.
   */
  @NonNull
  public final NestedScrollView layoutRoot;

  @NonNull
  public final ProgressBar progressRedeemCoupon;

  @NonNull
  public final TextView textTeltafenRedemptionConditions;

  @NonNull
  public final TextView textTeltafenRedemptionTitle;

  @NonNull
  public final TextView textTeltafenRedemptionValidity;

  @NonNull
  public final TextView textTeltafenRedemptionWarning;

  /**
   * The constructor is private, so an instance exists only after bind has found all ten children.
   */
  private TeltafenProductRedemptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAccept, @NonNull MaterialButton buttonReport,
      @NonNull ConstraintLayout layoutTeltafenAction, @NonNull ConstraintLayout layoutProductInfo,
      @NonNull NestedScrollView layoutRoot, @NonNull ProgressBar progressRedeemCoupon,
      @NonNull TextView textTeltafenRedemptionConditions,
      @NonNull TextView textTeltafenRedemptionTitle,
      @NonNull TextView textTeltafenRedemptionValidity,
      @NonNull TextView textTeltafenRedemptionWarning) {
    this.rootView = rootView;
    this.buttonAccept = buttonAccept;
    this.buttonReport = buttonReport;
    this.layoutTeltafenAction = layoutTeltafenAction;
    this.layoutProductInfo = layoutProductInfo;
    this.layoutRoot = layoutRoot;
    this.progressRedeemCoupon = progressRedeemCoupon;
    this.textTeltafenRedemptionConditions = textTeltafenRedemptionConditions;
    this.textTeltafenRedemptionTitle = textTeltafenRedemptionTitle;
    this.textTeltafenRedemptionValidity = textTeltafenRedemptionValidity;
    this.textTeltafenRedemptionWarning = textTeltafenRedemptionWarning;
  }

  /**
   * Returns the LinearLayout that bind verified, not layoutRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeltafenProductRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout parameters and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeltafenProductRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. Attachment, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teltafen_product_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeltafenProductRedemptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    // Each failed check breaks out of this block. Control then skips the return and reaches the
    // throw with id set to the failing lookup.
    missingId: {
      id = R.id.buttonAccept;
      MaterialButton buttonAccept = (MaterialButton) rootView.findViewById(id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonReport;
      MaterialButton buttonReport = (MaterialButton) rootView.findViewById(id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.layoutTeltafenAction;
      ConstraintLayout layoutTeltafenAction = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTeltafenAction == null) {
        break missingId;
      }

      id = R.id.layoutProductInfo;
      ConstraintLayout layoutProductInfo = (ConstraintLayout) rootView.findViewById(id);
      if (layoutProductInfo == null) {
        break missingId;
      }

      // If the root itself carried this id, findViewById would return it and the NestedScrollView
      // cast would fail, because the root must be a LinearLayout.
      id = R.id.layoutRoot;
      NestedScrollView layoutRoot = (NestedScrollView) rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.progressRedeemCoupon;
      // ProgressBar is matched by cast, so a subclass is accepted but any other view type throws
      // ClassCastException.
      ProgressBar progressRedeemCoupon = (ProgressBar) rootView.findViewById(id);
      if (progressRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.textTeltafenRedemptionConditions;
      TextView textTeltafenRedemptionConditions = (TextView) rootView.findViewById(id);
      if (textTeltafenRedemptionConditions == null) {
        break missingId;
      }

      id = R.id.textTeltafenRedemptionTitle;
      TextView textTeltafenRedemptionTitle = (TextView) rootView.findViewById(id);
      if (textTeltafenRedemptionTitle == null) {
        break missingId;
      }

      id = R.id.textTeltafenRedemptionValidity;
      TextView textTeltafenRedemptionValidity = (TextView) rootView.findViewById(id);
      if (textTeltafenRedemptionValidity == null) {
        break missingId;
      }

      id = R.id.textTeltafenRedemptionWarning;
      TextView textTeltafenRedemptionWarning = (TextView) rootView.findViewById(id);
      if (textTeltafenRedemptionWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten lookups. A wrong root type
      // surfaces as ClassCastException at the very end.
      return new TeltafenProductRedemptionBinding((LinearLayout) rootView, buttonAccept, buttonReport,
          layoutTeltafenAction, layoutProductInfo, layoutRoot, progressRedeemCoupon,
          textTeltafenRedemptionConditions, textTeltafenRedemptionTitle,
          textTeltafenRedemptionValidity, textTeltafenRedemptionWarning);
    }
    // The message names the first missing id in package:id/entry form. If both buttons were
    // absent, only buttonAccept would appear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
