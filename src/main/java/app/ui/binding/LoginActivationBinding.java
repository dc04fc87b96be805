/*
 * Binds the login activation screen, where surname and birth date fields, a confirm button, a
 * progress bar and several text blocks sit under a LinearLayout root. Both inflate overloads
 * inflate the same layout and pass its root to bind. bind resolves fourteen child views in a fixed
 * order and constructs the holder only after every one is found. Callers then read the public
 * final fields, which never change, and use getRoot for the top-level view. Nothing is cached
 * beyond these references, so each bind call repeats every lookup.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class LoginActivationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose covariant LinearLayout return type saves
   * callers a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomText;

  @NonNull
  public final MaterialButton buttonConfirm;

  @NonNull
  public final TextInputEditText editBirthDate;

  @NonNull
  public final TextInputEditText editSurname;

  @NonNull
  public final LinearLayout editTextLayout;

  @NonNull
  public final TextInputLayout inputBirthDate;

  @NonNull
  public final TextInputLayout inputSurname;

  @NonNull
  public final ConstraintLayout loginActivation;

  @NonNull
  public final ProgressBar progressActivation;

  @NonNull
  public final TextView textHelpLink;

  @NonNull
  public final TextView textLoginActivationNextLogin;

  @NonNull
  public final TextView textLoginActivationTitle;

  @NonNull
  public final TextView textTroubleConfirming;

  @NonNull
  public final LinearLayout upperText;

  /**
   * The constructor only stores references; all null checking happens in bind, its sole caller.
   */
  private LoginActivationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomText, @NonNull MaterialButton buttonConfirm,
      @NonNull TextInputEditText editBirthDate, @NonNull TextInputEditText editSurname,
      @NonNull LinearLayout editTextLayout, @NonNull TextInputLayout inputBirthDate,
      @NonNull TextInputLayout inputSurname, @NonNull ConstraintLayout loginActivation,
      @NonNull ProgressBar progressActivation, @NonNull TextView textHelpLink,
      @NonNull TextView textLoginActivationNextLogin, @NonNull TextView textLoginActivationTitle,
      @NonNull TextView textTroubleConfirming, @NonNull LinearLayout upperText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.buttonConfirm = buttonConfirm;
    this.editBirthDate = editBirthDate;
    this.editSurname = editSurname;
    this.editTextLayout = editTextLayout;
    this.inputBirthDate = inputBirthDate;
    this.inputSurname = inputSurname;
    this.loginActivation = loginActivation;
    this.progressActivation = progressActivation;
    this.textHelpLink = textHelpLink;
    this.textLoginActivationNextLogin = textLoginActivationNextLogin;
    this.textLoginActivationTitle = textLoginActivationTitle;
    this.textTroubleConfirming = textTroubleConfirming;
    this.upperText = upperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's own layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater does not attach the view; the manual addView below
    // does that only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Each step stores the id before its lookup so that, on break, the failure message names
    // exactly the view that was not found. For example, if only progressActivation is absent, the
    // first eight lookups pass, id is R.id.progressActivation, and the message is the fixed prefix
    // plus its package:id/name string.
    missingId: {
      id = R.id.bottomText;
      LinearLayout bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.editBirthDate;
      TextInputEditText editBirthDate = rootView.findViewById(id);
      if (editBirthDate == null) {
        break missingId;
      }

      id = R.id.editSurname;
      TextInputEditText editSurname = rootView.findViewById(id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      LinearLayout editTextLayout = rootView.findViewById(id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.inputBirthDate;
      TextInputLayout inputBirthDate = rootView.findViewById(id);
      if (inputBirthDate == null) {
        break missingId;
      }

      id = R.id.inputSurname;
      TextInputLayout inputSurname = rootView.findViewById(id);
      if (inputSurname == null) {
        break missingId;
      }

      id = R.id.loginActivation;
      ConstraintLayout loginActivation = rootView.findViewById(id);
      if (loginActivation == null) {
        break missingId;
      }

      id = R.id.progressActivation;
      ProgressBar progressActivation = rootView.findViewById(id);
      if (progressActivation == null) {
        break missingId;
      }

      id = R.id.textHelpLink;
      TextView textHelpLink = rootView.findViewById(id);
      if (textHelpLink == null) {
        break missingId;
      }

      id = R.id.textLoginActivationNextLogin;
      TextView textLoginActivationNextLogin = rootView.findViewById(id);
      if (textLoginActivationNextLogin == null) {
        break missingId;
      }

      id = R.id.textLoginActivationTitle;
      TextView textLoginActivationTitle = rootView.findViewById(id);
      if (textLoginActivationTitle == null) {
        break missingId;
      }

      id = R.id.textTroubleConfirming;
      TextView textTroubleConfirming = rootView.findViewById(id);
      if (textTroubleConfirming == null) {
        break missingId;
      }

      id = R.id.upperText;
      LinearLayout upperText = rootView.findViewById(id);
      if (upperText == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a root of another type throws
      // ClassCastException here, after all fourteen child checks have passed.
      return new LoginActivationBinding((LinearLayout) rootView, bottomText, buttonConfirm,
          editBirthDate, editSurname, editTextLayout, inputBirthDate, inputSurname, loginActivation,
          progressActivation, textHelpLink, textLoginActivationNextLogin, textLoginActivationTitle,
          textTroubleConfirming, upperText);
    }
    // getResourceName turns the int id into a readable package:type/entry name, so the
    // NullPointerException says which view is absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
