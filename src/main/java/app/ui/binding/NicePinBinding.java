/*
 * Inflates the PIN screen layout and wraps it in typed fields, including two nested bindings built
 * from the fingerprint and PIN entry sub-layouts. bind checks each required child in order. For
 * the two nested layouts it first finds their root by id, then delegates to
 * FingerprintBinding.bind and PinEntryBinding.bind, and any exception those throw propagates
 * unchanged, since only null lookups here break out of the block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class NicePinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pinActionImage;

  @NonNull
  public final AppCompatImageView pinActionBadge;

  /**
   * Nested binding built from the view with id layoutFingerprint.
   */
  @NonNull
  public final FingerprintBinding fingerprintLayout;

  @NonNull
  public final PinEntryBinding pinLayout;

  @NonNull
  public final ConstraintLayout pinActionLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionText;

  /**
   * A plain View with no subclass requirement, so any view type under viewBadgePosition is
   * accepted.
   */
  @NonNull
  public final View badgePosition;

  private NicePinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pinActionImage, @NonNull AppCompatImageView pinActionBadge,
      @NonNull FingerprintBinding fingerprintLayout, @NonNull PinEntryBinding pinLayout,
      @NonNull ConstraintLayout pinActionLayout, @NonNull ConstraintLayout container,
      @NonNull TextView descriptionText, @NonNull View badgePosition) {
    this.rootView = rootView;
    this.pinActionImage = pinActionImage;
    this.pinActionBadge = pinActionBadge;
    this.fingerprintLayout = fingerprintLayout;
    this.pinLayout = pinLayout;
    this.pinActionLayout = pinActionLayout;
    this.container = container;
    this.descriptionText = descriptionText;
    this.badgePosition = badgePosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NicePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NicePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the root is added with addView.
    View root = inflater.inflate(R.layout.fragment_nice_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NicePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imagePinAction;
      AppCompatImageView pinActionImage = rootView.findViewById(id);
      if (pinActionImage == null) {
        break missingId;
      }

      id = R.id.imagePinActionBadge;
      AppCompatImageView pinActionBadge = rootView.findViewById(id);
      if (pinActionBadge == null) {
        break missingId;
      }

      id = R.id.layoutFingerprint;
      // Fetched as a plain View because only its existence is checked here; the nested bind does
      // the typed lookups inside it.
      View layoutFingerprint = rootView.findViewById(id);
      if (layoutFingerprint == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception it throws surfaces before the pin, action,
      // description and badge ids are checked.
      FingerprintBinding fingerprintLayout = FingerprintBinding.bind(layoutFingerprint);

      id = R.id.layoutPin;
      View layoutPin = rootView.findViewById(id);
      if (layoutPin == null) {
        break missingId;
      }
      PinEntryBinding pinLayout = PinEntryBinding.bind(layoutPin);

      id = R.id.layoutPinAction;
      ConstraintLayout pinActionLayout = rootView.findViewById(id);
      if (pinActionLayout == null) {
        break missingId;
      }

      // The root doubles as container; it needs no null check, and container and getRoot() return
      // the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textPinActionDescription;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.viewBadgePosition;
      View badgePosition = rootView.findViewById(id);
      if (badgePosition == null) {
        break missingId;
      }

      return new NicePinBinding((ConstraintLayout) rootView, pinActionImage, pinActionBadge,
          fingerprintLayout, pinLayout, pinActionLayout, container, descriptionText, badgePosition);
    }
    // For example, if layoutPin is absent, id is layoutPin and the fingerprint binding already
    // built is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
