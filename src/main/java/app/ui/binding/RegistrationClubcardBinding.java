/*
 * Binds the fragment_registration_clubcard layout, a LinearLayout root, to typed fields for its
 * buttons, the card-number input pair, a progress bar, a separator, several texts and a nested
 * StepIndicatorBinding. Callers use inflate, which creates the tree and forwards it to bind, or
 * call bind on a tree they already have. bind checks each of the thirteen required views in a
 * fixed order and builds the binding only when all are present. The first absent one aborts with a
 * NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class RegistrationClubcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final MaterialButton buttonCreateClubcard;

  /**
   * Typed as a TextView, not a button class, so only TextView members are available on it.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final FloatingActionButton buttonScan;

  /**
   * The editable field holding the typed number; its wrapping TextInputLayout is the separate
   * inputClubcardNumber field, and each is looked up by its own ID.
   */
  @NonNull
  public final TextInputEditText editClubcardNumber;

  @NonNull
  public final TextInputLayout inputClubcardNumber;

  @NonNull
  public final ProgressBar progressClubcard;

  /**
   * A child binding for an included step indicator layout, built by StepIndicatorBinding.bind on
   * the included root.
   */
  @NonNull
  public final StepIndicatorBinding registrationSteps;

  /**
   * Kept as a plain View, so bind does no cast for it and only View members are available.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView textClubcard;

  @NonNull
  public final TextView textClubcardInstruction;

  @NonNull
  public final TextView textClubcardTitle;

  @NonNull
  public final TextView textNoClubcard;

  private RegistrationClubcardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull MaterialButton buttonCreateClubcard,
      @NonNull TextView buttonHelp, @NonNull FloatingActionButton buttonScan,
      @NonNull TextInputEditText editClubcardNumber, @NonNull TextInputLayout inputClubcardNumber,
      @NonNull ProgressBar progressClubcard, @NonNull StepIndicatorBinding registrationSteps,
      @NonNull View separatorLine, @NonNull TextView textClubcard,
      @NonNull TextView textClubcardInstruction, @NonNull TextView textClubcardTitle,
      @NonNull TextView textNoClubcard) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonCreateClubcard = buttonCreateClubcard;
    this.buttonHelp = buttonHelp;
    this.buttonScan = buttonScan;
    this.editClubcardNumber = editClubcardNumber;
    this.inputClubcardNumber = inputClubcardNumber;
    this.progressClubcard = progressClubcard;
    this.registrationSteps = registrationSteps;
    this.separatorLine = separatorLine;
    this.textClubcard = textClubcard;
    this.textClubcardInstruction = textClubcardInstruction;
    this.textClubcardTitle = textClubcardTitle;
    this.textNoClubcard = textNoClubcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationClubcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationClubcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the new root instead of the parent; attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_clubcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationClubcardBinding bind(@NonNull View rootView) {
    // Lookup order decides which ID is reported when several views are missing; if both buttonScan
    // and textNoClubcard are absent, id is R.id.buttonScan when the block is left, so only
    // buttonScan is named.
    int id;
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = (MaterialButton) rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonCreateClubcard;
      MaterialButton buttonCreateClubcard = (MaterialButton) rootView.findViewById(id);
      if (buttonCreateClubcard == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      TextView buttonHelp = (TextView) rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      FloatingActionButton buttonScan = (FloatingActionButton) rootView.findViewById(id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.editClubcardNumber;
      TextInputEditText editClubcardNumber = (TextInputEditText) rootView.findViewById(id);
      if (editClubcardNumber == null) {
        break missingId;
      }

      id = R.id.inputClubcardNumber;
      TextInputLayout inputClubcardNumber = (TextInputLayout) rootView.findViewById(id);
      if (inputClubcardNumber == null) {
        break missingId;
      }

      id = R.id.progressClubcard;
      ProgressBar progressClubcard = (ProgressBar) rootView.findViewById(id);
      if (progressClubcard == null) {
        break missingId;
      }

      id = R.id.registrationSteps;
      // Found as a plain View and wrapped by StepIndicatorBinding.bind right after the null check,
      // before separatorLine and the text views are looked up.
      View registrationSteps = rootView.findViewById(id);
      if (registrationSteps == null) {
        break missingId;
      }
      StepIndicatorBinding binding_registrationSteps = StepIndicatorBinding.bind(registrationSteps);

      id = R.id.separatorLine;
      // No cast is applied, so any view type with this ID is accepted as long as it exists.
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.textClubcard;
      TextView textClubcard = (TextView) rootView.findViewById(id);
      if (textClubcard == null) {
        break missingId;
      }

      id = R.id.textClubcardInstruction;
      TextView textClubcardInstruction = (TextView) rootView.findViewById(id);
      if (textClubcardInstruction == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView textClubcardTitle = (TextView) rootView.findViewById(id);
      if (textClubcardTitle == null) {
        break missingId;
      }

      id = R.id.textNoClubcard;
      TextView textNoClubcard = (TextView) rootView.findViewById(id);
      if (textNoClubcard == null) {
        break missingId;
      }

      // All thirteen views are non-null by this point; the root cast needs a LinearLayout and
      // throws ClassCastException for any other root type.
      return new RegistrationClubcardBinding((LinearLayout) rootView, buttonContinue,
          buttonCreateClubcard, buttonHelp, buttonScan, editClubcardNumber, inputClubcardNumber,
          progressClubcard, binding_registrationSteps, separatorLine, textClubcard,
          textClubcardInstruction, textClubcardTitle, textNoClubcard);
    }
    // The resource name of the last ID tried becomes the message, so the exception identifies the
    // first view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
