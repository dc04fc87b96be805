/*
 * Binds the PIN entry layout: a PinKeyboard, a PinEntryView, a biometric section with a
 * SwitchCompat, a progress bar, a hint TextSwitcher and a switch text. Its ConstraintLayout root
 * is exposed both through getRoot and as container. bind is the only factory, so the caller
 * supplies the already inflated root. bind checks each child by id in a fixed order and throws on
 * the first one absent, otherwise returning a binding with all nine fields set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.PinEntryView;
import com.ixrara.clubcard.view.PinKeyboard;

import sk.tesco.clubcard.R;

public final class PinEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PinKeyboard keyboard;

  @NonNull
  public final ConstraintLayout layoutPinBiometric;

  /**
   * The same instance as rootView, cast once in bind and passed for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final TextSwitcher textPinHint;

  @NonNull
  public final TextView textPinSwitch;

  @NonNull
  public final PinEntryView viewPin;

  /**
   * Only bind calls this constructor, after confirming that every view is non-null.
   */
  private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull PinKeyboard keyboard,
      @NonNull ConstraintLayout layoutPinBiometric, @NonNull ConstraintLayout container,
      @NonNull ProgressBar progressBar, @NonNull SwitchCompat switchFingerprint,
      @NonNull TextSwitcher textPinHint, @NonNull TextView textPinSwitch,
      @NonNull PinEntryView viewPin) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.layoutPinBiometric = layoutPinBiometric;
    this.container = container;
    this.progressBar = progressBar;
    this.switchFingerprint = switchFingerprint;
    this.textPinHint = textPinHint;
    this.textPinSwitch = textPinSwitch;
    this.viewPin = viewPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.keyboard;
      // Custom view types are cast like the framework ones. If the id belongs to a plain view
      // instead, the cast throws ClassCastException rather than reaching the missing-id message.
      PinKeyboard keyboard = (PinKeyboard) rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.layoutPinBiometric;
      ConstraintLayout layoutPinBiometric = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPinBiometric == null) {
        break missingId;
      }

      // The root needs no lookup or id update, because it is non-null by contract. It is cast
      // here, between two child lookups, so a non-ConstraintLayout root fails before progressBar
      // is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchFingerprint;
      SwitchCompat switchFingerprint = (SwitchCompat) rootView.findViewById(id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.textPinHint;
      // The hint is looked up as a TextSwitcher, not a TextView, so a layout that places a plain
      // TextView under this id fails with ClassCastException.
      TextSwitcher textPinHint = (TextSwitcher) rootView.findViewById(id);
      if (textPinHint == null) {
        break missingId;
      }

      id = R.id.textPinSwitch;
      TextView textPinSwitch = (TextView) rootView.findViewById(id);
      if (textPinSwitch == null) {
        break missingId;
      }

      id = R.id.viewPin;
      PinEntryView viewPin = (PinEntryView) rootView.findViewById(id);
      if (viewPin == null) {
        break missingId;
      }

      // container fills both the root and container slots, so getRoot() and container return the
      // same view.
      return new PinEntryBinding(container, keyboard, layoutPinBiometric,
          container, progressBar, switchFingerprint, textPinHint, textPinSwitch, viewPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
