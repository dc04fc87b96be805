/*
 * Binds the fragment_registration_creation layout, a LinearLayout root, giving typed access to the
 * email and password inputs, the password-strength section, a register button, a registration
 * progress bar and a nested StepIndicatorBinding. inflate creates the tree and passes it to bind,
 * or callers bind an existing tree. bind resolves all nineteen required views in a fixed order
 * before the private constructor runs. If any lookup returns null, binding stops at that view and
 * a NullPointerException names its resource ID.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class RegistrationCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper view that draws nothing itself and positions sibling
   * views against the far edge of a referenced group.
   */
  @NonNull
  public final Barrier barrierStrength;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editPassword;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final ConstraintLayout layoutPassStrength;

  @NonNull
  public final ProgressBar progressPassStrength;

  /**
   * A separate view from progressPassStrength, looked up by its own ID, so the two bars can be
   * shown or hidden independently.
   */
  @NonNull
  public final ProgressBar progressRegistration;

  /**
   * The list for password checks; this binding sets no adapter or layout manager on it, so the
   * owning screen has to supply both before any items show.
   */
  @NonNull
  public final RecyclerView recyclerPassCheck;

  @NonNull
  public final StepIndicatorBinding registrationSteps;

  @NonNull
  public final TextView textActivation;

  @NonNull
  public final TextView textEmailTitle;

  @NonNull
  public final TextView textPassStrengthTitle;

  @NonNull
  public final TextView textPassStrengthValue;

  @NonNull
  public final TextView textPasswordRequirementsHint;

  @NonNull
  public final TextView textPasswordTitle;

  /**
   * Bound from R.id.txt_registration_instructions, whose name differs from this field's, so
   * renaming either side does not rename the other.
   */
  @NonNull
  public final TextView textRegistrationInstructions;

  private RegistrationCreationBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierStrength, @NonNull TextView buttonHelp,
      @NonNull MaterialButton buttonRegister, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editPassword, @NonNull TextInputLayout inputLayoutEmail,
      @NonNull TextInputLayout inputLayoutPassword, @NonNull ConstraintLayout layoutPassStrength,
      @NonNull ProgressBar progressPassStrength, @NonNull ProgressBar progressRegistration,
      @NonNull RecyclerView recyclerPassCheck, @NonNull StepIndicatorBinding registrationSteps,
      @NonNull TextView textActivation, @NonNull TextView textEmailTitle,
      @NonNull TextView textPassStrengthTitle, @NonNull TextView textPassStrengthValue,
      @NonNull TextView textPasswordRequirementsHint, @NonNull TextView textPasswordTitle,
      @NonNull TextView textRegistrationInstructions) {
    this.rootView = rootView;
    this.barrierStrength = barrierStrength;
    this.buttonHelp = buttonHelp;
    this.buttonRegister = buttonRegister;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.inputLayoutEmail = inputLayoutEmail;
    this.inputLayoutPassword = inputLayoutPassword;
    this.layoutPassStrength = layoutPassStrength;
    this.progressPassStrength = progressPassStrength;
    this.progressRegistration = progressRegistration;
    this.recyclerPassCheck = recyclerPassCheck;
    this.registrationSteps = registrationSteps;
    this.textActivation = textActivation;
    this.textEmailTitle = textEmailTitle;
    this.textPassStrengthTitle = textPassStrengthTitle;
    this.textPassStrengthValue = textPassStrengthValue;
    this.textPasswordRequirementsHint = textPasswordRequirementsHint;
    this.textPasswordTitle = textPasswordTitle;
    this.textRegistrationInstructions = textRegistrationInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned loose, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false makes inflate return the new root; when attachToParent is true it is added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationCreationBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up so the single throw after the block names whichever view
    // was missing; a layout without editPassword leaves id at R.id.editPassword and skips every
    // later lookup.
    int id;
    missingId: {
      id = R.id.barrierStrength;
      // The cast requires the view with this ID to be a Barrier; a view of another type throws
      // ClassCastException before the null check is reached, and the same holds for every cast
      // below.
      Barrier barrierStrength = (Barrier) rootView.findViewById(id);
      if (barrierStrength == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      TextView buttonHelp = (TextView) rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      MaterialButton buttonRegister = (MaterialButton) rootView.findViewById(id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = (TextInputEditText) rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPassword;
      TextInputEditText editPassword = (TextInputEditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.inputLayoutEmail;
      TextInputLayout inputLayoutEmail = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.inputLayoutPassword;
      TextInputLayout inputLayoutPassword = (TextInputLayout) rootView.findViewById(id);
      if (inputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.layoutPassStrength;
      ConstraintLayout layoutPassStrength = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPassStrength == null) {
        break missingId;
      }

      id = R.id.progressPassStrength;
      ProgressBar progressPassStrength = (ProgressBar) rootView.findViewById(id);
      if (progressPassStrength == null) {
        break missingId;
      }

      id = R.id.progressRegistration;
      ProgressBar progressRegistration = (ProgressBar) rootView.findViewById(id);
      if (progressRegistration == null) {
        break missingId;
      }

      id = R.id.recyclerPassCheck;
      RecyclerView recyclerPassCheck = (RecyclerView) rootView.findViewById(id);
      if (recyclerPassCheck == null) {
        break missingId;
      }

      id = R.id.registrationSteps;
      // Read as a plain View because it is an included layout's root, and wrapped by
      // StepIndicatorBinding.bind once it is known to be non-null.
      View registrationSteps = rootView.findViewById(id);
      if (registrationSteps == null) {
        break missingId;
      }
      StepIndicatorBinding binding_registrationSteps = StepIndicatorBinding.bind(registrationSteps);

      id = R.id.textActivation;
      TextView textActivation = (TextView) rootView.findViewById(id);
      if (textActivation == null) {
        break missingId;
      }

      id = R.id.textEmailTitle;
      TextView textEmailTitle = (TextView) rootView.findViewById(id);
      if (textEmailTitle == null) {
        break missingId;
      }

      id = R.id.textPassStrengthTitle;
      TextView textPassStrengthTitle = (TextView) rootView.findViewById(id);
      if (textPassStrengthTitle == null) {
        break missingId;
      }

      id = R.id.textPassStrengthValue;
      TextView textPassStrengthValue = (TextView) rootView.findViewById(id);
      if (textPassStrengthValue == null) {
        break missingId;
      }

      id = R.id.textPasswordRequirementsHint;
      TextView textPasswordRequirementsHint = (TextView) rootView.findViewById(id);
      if (textPasswordRequirementsHint == null) {
        break missingId;
      }

      id = R.id.textPasswordTitle;
      TextView textPasswordTitle = (TextView) rootView.findViewById(id);
      if (textPasswordTitle == null) {
        break missingId;
      }

      // The only lookup whose ID does not match its field name, so a missing view is reported as
      // txt_registration_instructions, not textRegistrationInstructions.
      id = R.id.txt_registration_instructions;
      TextView textRegistrationInstructions = (TextView) rootView.findViewById(id);
      if (textRegistrationInstructions == null) {
        break missingId;
      }

      // All nineteen views are non-null by this point; the LinearLayout cast still requires that
      // root type.
      return new RegistrationCreationBinding((LinearLayout) rootView, barrierStrength, buttonHelp,
          buttonRegister, editEmail, editPassword, inputLayoutEmail, inputLayoutPassword,
          layoutPassStrength, progressPassStrength, progressRegistration, recyclerPassCheck,
          binding_registrationSteps, textActivation, textEmailTitle, textPassStrengthTitle,
          textPassStrengthValue, textPasswordRequirementsHint, textPasswordTitle,
          textRegistrationInstructions);
    }
    // Turns the numeric ID into a package:id/name string so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
