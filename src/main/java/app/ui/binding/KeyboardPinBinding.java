/*
 * Binds the twelve buttons of the PIN keypad: ten digits, a delete key and a fingerprint key. The
 * keypad is inflated straight into a caller-supplied parent, and that parent becomes the binding's
 * root, so bind runs against the parent and getRoot returns it. bind looks each button up by ID
 * and throws a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

import sk.tesco.clubcard.R;

public final class KeyboardPinBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, the parent when called from
   * inflate, and no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton keyDelete;

  @NonNull
  public final MaterialButton keyEight;

  @NonNull
  public final MaterialButton keyFingerprint;

  @NonNull
  public final MaterialButton keyFive;

  @NonNull
  public final MaterialButton keyFour;

  @NonNull
  public final MaterialButton keyNine;

  @NonNull
  public final MaterialButton keyOne;

  @NonNull
  public final MaterialButton keySeven;

  @NonNull
  public final MaterialButton keySix;

  @NonNull
  public final MaterialButton keyThree;

  @NonNull
  public final MaterialButton keyTwo;

  @NonNull
  public final MaterialButton keyZero;

  private KeyboardPinBinding(@NonNull View rootView, @NonNull MaterialButton keyDelete,
      @NonNull MaterialButton keyEight, @NonNull MaterialButton keyFingerprint,
      @NonNull MaterialButton keyFive, @NonNull MaterialButton keyFour,
      @NonNull MaterialButton keyNine, @NonNull MaterialButton keyOne,
      @NonNull MaterialButton keySeven, @NonNull MaterialButton keySix,
      @NonNull MaterialButton keyThree, @NonNull MaterialButton keyTwo,
      @NonNull MaterialButton keyZero) {
    this.rootView = rootView;
    this.keyDelete = keyDelete;
    this.keyEight = keyEight;
    this.keyFingerprint = keyFingerprint;
    this.keyFive = keyFive;
    this.keyFour = keyFour;
    this.keyNine = keyNine;
    this.keyOne = keyOne;
    this.keySeven = keySeven;
    this.keySix = keySix;
    this.keyThree = keyThree;
    this.keyTwo = keyTwo;
    this.keyZero = keyZero;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardPinBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is attached to it during inflation; a null parent
    // fails at once with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent and
    // returns parent, so the result is ignored and parent itself is bound next.
    inflater.inflate(R.layout.keyboard_pin, parent);
    // Because the whole parent is searched, findViewById returns the first match in its subtree,
    // and that includes views the parent already held before this call.
    return bind(parent);
  }

  @NonNull
  public static KeyboardPinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name, not keypad order. With keyTwo and keyEight
    // both absent, keyEight is checked first and is the one reported.
    missingId: {
      id = R.id.keyDelete;
      MaterialButton keyDelete = (MaterialButton) rootView.findViewById(id);
      if (keyDelete == null) {
        break missingId;
      }

      id = R.id.keyEight;
      MaterialButton keyEight = (MaterialButton) rootView.findViewById(id);
      if (keyEight == null) {
        break missingId;
      }

      id = R.id.keyFingerprint;
      MaterialButton keyFingerprint = (MaterialButton) rootView.findViewById(id);
      if (keyFingerprint == null) {
        break missingId;
      }

      id = R.id.keyFive;
      MaterialButton keyFive = (MaterialButton) rootView.findViewById(id);
      if (keyFive == null) {
        break missingId;
      }

      id = R.id.keyFour;
      MaterialButton keyFour = (MaterialButton) rootView.findViewById(id);
      if (keyFour == null) {
        break missingId;
      }

      id = R.id.keyNine;
      MaterialButton keyNine = (MaterialButton) rootView.findViewById(id);
      if (keyNine == null) {
        break missingId;
      }

      id = R.id.keyOne;
      MaterialButton keyOne = (MaterialButton) rootView.findViewById(id);
      if (keyOne == null) {
        break missingId;
      }

      id = R.id.keySeven;
      MaterialButton keySeven = (MaterialButton) rootView.findViewById(id);
      if (keySeven == null) {
        break missingId;
      }

      id = R.id.keySix;
      MaterialButton keySix = (MaterialButton) rootView.findViewById(id);
      if (keySix == null) {
        break missingId;
      }

      id = R.id.keyThree;
      MaterialButton keyThree = (MaterialButton) rootView.findViewById(id);
      if (keyThree == null) {
        break missingId;
      }

      id = R.id.keyTwo;
      MaterialButton keyTwo = (MaterialButton) rootView.findViewById(id);
      if (keyTwo == null) {
        break missingId;
      }

      // Last of the twelve checks; reaching the return below means every key was found with the
      // expected MaterialButton type.
      id = R.id.keyZero;
      MaterialButton keyZero = (MaterialButton) rootView.findViewById(id);
      if (keyZero == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View whose subtree holds all twelve IDs can be bound.
      return new KeyboardPinBinding(rootView, keyDelete, keyEight, keyFingerprint, keyFive, keyFour,
          keyNine, keyOne, keySeven, keySix, keyThree, keyTwo, keyZero);
    }
    // Only reached after a break, so id is the missing key's ID, which getResourceName turns into
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
