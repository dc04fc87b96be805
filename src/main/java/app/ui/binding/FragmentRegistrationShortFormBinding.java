/*
 * Binds the short registration form: inflate creates fragment_registration_short_form, and bind
 * resolves two buttons, two InputFields, a progress bar and the included step indicator, wrapping
 * the last in its own StepIndicatorBinding. Any absent view stops bind with a NullPointerException
 * naming it, so a partly built binding is never returned.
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
import com.ixrara.clubcard.view.InputField;

import sk.tesco.clubcard.R;

/**
 * Holds the views of fragment_registration_short_form (surname and birth date for existing card
 * holders), whose root must be a LinearLayout. stepIndicator is the included step indicator. All
 * views are required.
 */
public final class FragmentRegistrationShortFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final InputField dateField;

  @NonNull
  public final InputField nameField;

  @NonNull
  public final ProgressBar progressRegistrationFinish;

  /**
   * Held as the nested binding built in bind, not as the raw included View.
   */
  @NonNull
  public final StepIndicatorBinding stepIndicator;

  private FragmentRegistrationShortFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonContinue, @NonNull TextView buttonHelp,
      @NonNull InputField dateField, @NonNull InputField nameField,
      @NonNull ProgressBar progressRegistrationFinish,
      @NonNull StepIndicatorBinding stepIndicator) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonHelp = buttonHelp;
    this.dateField = dateField;
    this.nameField = nameField;
    this.progressRegistrationFinish = progressRegistrationFinish;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationShortFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationShortFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_short_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationShortFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that was not found; views
    // later in the order are not checked.
    missingId: {
      id = R.id.buttonContinue;
      MaterialButton buttonContinue = (MaterialButton) rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      // Only a TextView is required here, so the cast succeeds for any TextView subclass, a
      // MaterialButton included.
      TextView buttonHelp = (TextView) rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.dateField;
      InputField dateField = (InputField) rootView.findViewById(id);
      if (dateField == null) {
        break missingId;
      }

      id = R.id.nameField;
      InputField nameField = (InputField) rootView.findViewById(id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.progressRegistrationFinish;
      ProgressBar progressRegistrationFinish = (ProgressBar) rootView.findViewById(id);
      if (progressRegistrationFinish == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      // The include is looked up by its id as a plain View, since its type is whatever root the
      // included layout has.
      View stepIndicator = rootView.findViewById(id);
      if (stepIndicator == null) {
        break missingId;
      }
      // The nested binding is built only once the include is found; any exception from
      // StepIndicatorBinding.bind propagates out of this method.
      StepIndicatorBinding binding_stepIndicator = StepIndicatorBinding.bind(stepIndicator);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentRegistrationShortFormBinding((LinearLayout) rootView, buttonContinue,
          buttonHelp, dateField, nameField, progressRegistrationFinish, binding_stepIndicator);
    }
    // If dateField is found but nameField is not, id is R.id.nameField and the message ends in
    // ":id/nameField".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
