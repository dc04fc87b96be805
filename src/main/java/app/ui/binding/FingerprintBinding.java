/*
 * Binds a view hierarchy whose root is a ConstraintLayout holding six more views found by ID. With
 * no inflate methods, callers pass an existing root to bind. bind checks the children in a fixed
 * order and reports the first missing ID in a NullPointerException. The root also serves as
 * contentLayout, so getRoot and contentLayout return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class FingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, not a separate child found by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView chevronImage;

  @NonNull
  public final AppCompatImageView dialImage;

  @NonNull
  public final AppCompatImageView indicatorImage;

  @NonNull
  public final ConstraintLayout switchToPinLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView pinSwitchText;

  private FingerprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView chevronImage,
      @NonNull AppCompatImageView dialImage, @NonNull AppCompatImageView indicatorImage,
      @NonNull ConstraintLayout switchToPinLayout, @NonNull TextView statusText,
      @NonNull TextView pinSwitchText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.chevronImage = chevronImage;
    this.dialImage = dialImage;
    this.indicatorImage = indicatorImage;
    this.switchToPinLayout = switchToPinLayout;
    this.statusText = statusText;
    this.pinSwitchText = pinSwitchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID is assigned, so a root of another type throws
      // ClassCastException before any lookup. No break can happen until id holds a value.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageFingerprintChevron;
      AppCompatImageView chevronImage = rootView.findViewById(id);
      if (chevronImage == null) {
        break missingId;
      }

      id = R.id.imageFingerprintDial;
      AppCompatImageView dialImage = rootView.findViewById(id);
      if (dialImage == null) {
        break missingId;
      }

      id = R.id.imageFingerprintIndicator;
      AppCompatImageView indicatorImage = rootView.findViewById(id);
      if (indicatorImage == null) {
        break missingId;
      }

      id = R.id.layoutSwitchToPin;
      ConstraintLayout switchToPinLayout = rootView.findViewById(id);
      if (switchToPinLayout == null) {
        break missingId;
      }

      id = R.id.textFingerprintStatus;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textPinSwitch;
      TextView pinSwitchText = rootView.findViewById(id);
      if (pinSwitchText == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as contentLayout.
      return new FingerprintBinding((ConstraintLayout) rootView, contentLayout, chevronImage,
          dialImage, indicatorImage, switchToPinLayout, statusText, pinSwitchText);
    }
    // Only the six looked-up IDs can appear here. The content layout has no lookup, so it can
    // never be reported missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
