/*
 * Gives typed, checked access to the views of the fragment_activation layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing view tree to bind. Both paths end in bind, which resolves every child in a fixed order
 * and only then calls the private constructor. The nested step indicator is found as a plain view
 * and wrapped by StepIndicatorBinding, so its own views are reached through registrationSteps. If
 * any child is absent, no binding object is made and a NullPointerException naming the missing id
 * is thrown instead.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class ActivationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final MaterialButton buttonResend;

  @NonNull
  public final AppCompatImageView imageEnvelope;

  @NonNull
  public final ProgressBar progressActivationStepCheck;

  /**
   * This is a child binding, not a view, built from the view found under R.id.registrationSteps.
   */
  @NonNull
  public final StepIndicatorBinding registrationSteps;

  @NonNull
  public final TextView textActivation;

  @NonNull
  public final TextView textConfirmationEmail;

  @NonNull
  public final TextView textConfirmationInstruction;

  @NonNull
  public final TextView textStepCheckMessage;

  private ActivationBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonHelp,
      @NonNull MaterialButton buttonResend, @NonNull AppCompatImageView imageEnvelope,
      @NonNull ProgressBar progressActivationStepCheck,
      @NonNull StepIndicatorBinding registrationSteps, @NonNull TextView textActivation,
      @NonNull TextView textConfirmationEmail, @NonNull TextView textConfirmationInstruction,
      @NonNull TextView textStepCheckMessage) {
    this.rootView = rootView;
    this.buttonHelp = buttonHelp;
    this.buttonResend = buttonResend;
    this.imageEnvelope = imageEnvelope;
    this.progressActivationStepCheck = progressActivationStepCheck;
    this.registrationSteps = registrationSteps;
    this.textActivation = textActivation;
    this.textConfirmationEmail = textConfirmationEmail;
    this.textConfirmationInstruction = textConfirmationInstruction;
    this.textStepCheckMessage = textStepCheckMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than the
   * parent, and bind receives that root. The parent only supplies layout params. A null parent
   * with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.buttonHelp;
      TextView buttonHelp = rootView.findViewById(R.id.buttonHelp);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.buttonResend;
      MaterialButton buttonResend = rootView.findViewById(R.id.buttonResend);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.imageEnvelope;
      AppCompatImageView imageEnvelope = rootView.findViewById(R.id.imageEnvelope);
      if (imageEnvelope == null) {
        break missingId;
      }

      id = R.id.progressActivationStepCheck;
      ProgressBar progressActivationStepCheck = rootView.findViewById(R.id.progressActivationStepCheck);
      if (progressActivationStepCheck == null) {
        break missingId;
      }

      id = R.id.registrationSteps;
      View registrationSteps = rootView.findViewById(R.id.registrationSteps);
      if (registrationSteps == null) {
        break missingId;
      }
      // Any exception thrown while binding the included view passes through here unchanged, so it
      // is not reported through the missing-id message below.
      StepIndicatorBinding binding_registrationSteps = StepIndicatorBinding.bind(registrationSteps);

      id = R.id.textActivation;
      TextView textActivation = rootView.findViewById(R.id.textActivation);
      if (textActivation == null) {
        break missingId;
      }

      id = R.id.textConfirmationEmail;
      TextView textConfirmationEmail = rootView.findViewById(R.id.textConfirmationEmail);
      if (textConfirmationEmail == null) {
        break missingId;
      }

      id = R.id.textConfirmationInstruction;
      TextView textConfirmationInstruction = rootView.findViewById(R.id.textConfirmationInstruction);
      if (textConfirmationInstruction == null) {
        break missingId;
      }

      id = R.id.textStepCheckMessage;
      TextView textStepCheckMessage = rootView.findViewById(R.id.textStepCheckMessage);
      if (textStepCheckMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivationBinding((LinearLayout) rootView, buttonHelp, buttonResend, imageEnvelope,
          progressActivationStepCheck, binding_registrationSteps, textActivation,
          textConfirmationEmail, textConfirmationInstruction, textStepCheckMessage);
    }
    // Reached only by a break, so id holds the lookup that failed. For example, a tree that lacks
    // textConfirmationEmail but has every view before it ends here with that id, and the message
    // ends in id/textConfirmationEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
