/*
 * Binds the views of fragment_registration_personal, whose root is a LinearLayout, to typed
 * fields. Both inflate overloads end in bind, which finds each required child by ID in a fixed
 * order. It throws a NullPointerException naming the first child absent, and otherwise passes
 * every reference to the private constructor. The registrationSteps field is a nested
 * StepIndicatorBinding built from the found child view, so callers reach that included layout's
 * views through it. All fields are final and set once, so they keep the references found at bind
 * time.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrara.clubcard.view.InputField;

import sk.tesco.clubcard.R;

public final class RegistrationPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton buttonFinishRegistration;

  /**
   * Declared as a TextView, so the view with this ID only has to be a TextView or a subclass; the
   * lookup in bind casts the result to this type.
   */
  @NonNull
  public final TextView buttonHelp;

  /**
   * The nine InputField fields are each resolved by their own ID. If a view with one of these IDs
   * has another type, bind throws ClassCastException rather than reporting a missing ID.
   */
  @NonNull
  public final InputField inputFieldCity;

  @NonNull
  public final InputField inputFieldDateOfBirth;

  @NonNull
  public final InputField inputFieldFirstName;

  @NonNull
  public final InputField inputFieldGender;

  @NonNull
  public final InputField inputFieldHouseNum;

  @NonNull
  public final InputField inputFieldLastName;

  @NonNull
  public final InputField inputFieldPhoneNumber;

  @NonNull
  public final InputField inputFieldStreet;

  @NonNull
  public final InputField inputFieldZipCode;

  @NonNull
  public final ConstraintLayout layoutMarketingPreferences;

  @NonNull
  public final ConstraintLayout layoutTermsPrivacy;

  @NonNull
  public final ProgressBar progressPreferences;

  /**
   * This field holds a binding, not a View. bind passes the child with ID registrationSteps to
   * StepIndicatorBinding.bind, so callers reach it through that object's own fields.
   */
  @NonNull
  public final StepIndicatorBinding registrationSteps;

  @NonNull
  public final SwitchCompat switchMarketing;

  @NonNull
  public final SwitchCompat switchPrivacyPolicy;

  @NonNull
  public final TextView textDataTitle;

  @NonNull
  public final TextView textMarketingMessage;

  @NonNull
  public final TextView textMarketingTitle;

  @NonNull
  public final TextView textPrivacyPolicyMessage;

  @NonNull
  public final TextView textPrivacyPolicyTitle;

  @NonNull
  public final TextView textSwitchMarketing;

  @NonNull
  public final TextView textSwitchPrivacyPolicy;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every reference
   * has passed its null check first.
   */
  private RegistrationPersonalBinding(@NonNull LinearLayout rootLayout,
      @NonNull MaterialButton buttonFinishRegistration, @NonNull TextView buttonHelp,
      @NonNull InputField inputFieldCity, @NonNull InputField inputFieldDateOfBirth,
      @NonNull InputField inputFieldFirstName, @NonNull InputField inputFieldGender,
      @NonNull InputField inputFieldHouseNum, @NonNull InputField inputFieldLastName,
      @NonNull InputField inputFieldPhoneNumber, @NonNull InputField inputFieldStreet,
      @NonNull InputField inputFieldZipCode,
      @NonNull ConstraintLayout layoutMarketingPreferences,
      @NonNull ConstraintLayout layoutTermsPrivacy, @NonNull ProgressBar progressPreferences,
      @NonNull StepIndicatorBinding registrationSteps, @NonNull SwitchCompat switchMarketing,
      @NonNull SwitchCompat switchPrivacyPolicy, @NonNull TextView textDataTitle,
      @NonNull TextView textMarketingMessage, @NonNull TextView textMarketingTitle,
      @NonNull TextView textPrivacyPolicyMessage, @NonNull TextView textPrivacyPolicyTitle,
      @NonNull TextView textSwitchMarketing, @NonNull TextView textSwitchPrivacyPolicy) {
    this.rootLayout = rootLayout;
    this.buttonFinishRegistration = buttonFinishRegistration;
    this.buttonHelp = buttonHelp;
    this.inputFieldCity = inputFieldCity;
    this.inputFieldDateOfBirth = inputFieldDateOfBirth;
    this.inputFieldFirstName = inputFieldFirstName;
    this.inputFieldGender = inputFieldGender;
    this.inputFieldHouseNum = inputFieldHouseNum;
    this.inputFieldLastName = inputFieldLastName;
    this.inputFieldPhoneNumber = inputFieldPhoneNumber;
    this.inputFieldStreet = inputFieldStreet;
    this.inputFieldZipCode = inputFieldZipCode;
    this.layoutMarketingPreferences = layoutMarketingPreferences;
    this.layoutTermsPrivacy = layoutTermsPrivacy;
    this.progressPreferences = progressPreferences;
    this.registrationSteps = registrationSteps;
    this.switchMarketing = switchMarketing;
    this.switchPrivacyPolicy = switchPrivacyPolicy;
    this.textDataTitle = textDataTitle;
    this.textMarketingMessage = textMarketingMessage;
    this.textMarketingTitle = textMarketingTitle;
    this.textPrivacyPolicyMessage = textPrivacyPolicyMessage;
    this.textPrivacyPolicyTitle = textPrivacyPolicyTitle;
    this.textSwitchMarketing = textSwitchMarketing;
    this.textSwitchPrivacyPolicy = textSwitchPrivacyPolicy;
  }

  /**
   * Returns the view that bind received, cast to LinearLayout and stored at construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RegistrationPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated detached and the root layout
    // params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only for layout params. When
    // attachToParent is true, parent.addView does the attaching and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationPersonalBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error thrown below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the ID being tried, so after a break it
      // names the first absent view. For example, with buttonHelp missing, id is R.id.buttonHelp
      // and the message names that entry.
      id = R.id.buttonFinishRegistration;
      MaterialButton buttonFinishRegistration = rootView.findViewById(id);
      if (buttonFinishRegistration == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      TextView buttonHelp = rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.inputFieldCity;
      InputField inputFieldCity = rootView.findViewById(id);
      if (inputFieldCity == null) {
        break missingId;
      }

      id = R.id.inputFieldDateOfBirth;
      InputField inputFieldDateOfBirth = rootView.findViewById(id);
      if (inputFieldDateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputFieldFirstName;
      InputField inputFieldFirstName = rootView.findViewById(id);
      if (inputFieldFirstName == null) {
        break missingId;
      }

      id = R.id.inputFieldGender;
      InputField inputFieldGender = rootView.findViewById(id);
      if (inputFieldGender == null) {
        break missingId;
      }

      id = R.id.inputFieldHouseNum;
      InputField inputFieldHouseNum = rootView.findViewById(id);
      if (inputFieldHouseNum == null) {
        break missingId;
      }

      id = R.id.inputFieldLastName;
      InputField inputFieldLastName = rootView.findViewById(id);
      if (inputFieldLastName == null) {
        break missingId;
      }

      id = R.id.inputFieldPhoneNumber;
      InputField inputFieldPhoneNumber = rootView.findViewById(id);
      if (inputFieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.inputFieldStreet;
      InputField inputFieldStreet = rootView.findViewById(id);
      if (inputFieldStreet == null) {
        break missingId;
      }

      id = R.id.inputFieldZipCode;
      InputField inputFieldZipCode = rootView.findViewById(id);
      if (inputFieldZipCode == null) {
        break missingId;
      }

      id = R.id.layoutMarketingPreferences;
      ConstraintLayout layoutMarketingPreferences = rootView.findViewById(id);
      if (layoutMarketingPreferences == null) {
        break missingId;
      }

      id = R.id.layoutTermsPrivacy;
      ConstraintLayout layoutTermsPrivacy = rootView.findViewById(id);
      if (layoutTermsPrivacy == null) {
        break missingId;
      }

      id = R.id.progressPreferences;
      ProgressBar progressPreferences = rootView.findViewById(id);
      if (progressPreferences == null) {
        break missingId;
      }

      id = R.id.registrationSteps;
      // This is looked up as a plain View, so no type cast happens here; only its presence is
      // checked before it is passed on.
      View registrationSteps = rootView.findViewById(id);
      if (registrationSteps == null) {
        break missingId;
      }
      // This call runs only after the view is known to exist. Anything it throws propagates
      // unchanged and bypasses the missing-ID message built at the end of this method.
      StepIndicatorBinding binding_registrationSteps = StepIndicatorBinding.bind(registrationSteps);

      // Lookups continue after the nested binding is built. A failure inside
      // StepIndicatorBinding.bind therefore stops bind before the switches and text views are
      // checked.
      id = R.id.switchMarketing;
      SwitchCompat switchMarketing = rootView.findViewById(id);
      if (switchMarketing == null) {
        break missingId;
      }

      id = R.id.switchPrivacyPolicy;
      SwitchCompat switchPrivacyPolicy = rootView.findViewById(id);
      if (switchPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textDataTitle;
      TextView textDataTitle = rootView.findViewById(id);
      if (textDataTitle == null) {
        break missingId;
      }

      id = R.id.textMarketingMessage;
      TextView textMarketingMessage = rootView.findViewById(id);
      if (textMarketingMessage == null) {
        break missingId;
      }

      id = R.id.textMarketingTitle;
      TextView textMarketingTitle = rootView.findViewById(id);
      if (textMarketingTitle == null) {
        break missingId;
      }

      id = R.id.textPrivacyPolicyMessage;
      TextView textPrivacyPolicyMessage = rootView.findViewById(id);
      if (textPrivacyPolicyMessage == null) {
        break missingId;
      }

      id = R.id.textPrivacyPolicyTitle;
      TextView textPrivacyPolicyTitle = rootView.findViewById(id);
      if (textPrivacyPolicyTitle == null) {
        break missingId;
      }

      id = R.id.textSwitchMarketing;
      TextView textSwitchMarketing = rootView.findViewById(id);
      if (textSwitchMarketing == null) {
        break missingId;
      }

      id = R.id.textSwitchPrivacyPolicy;
      TextView textSwitchPrivacyPolicy = rootView.findViewById(id);
      if (textSwitchPrivacyPolicy == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups, so a ClassCastException here
      // means every child was found but the root has another type.
      return new RegistrationPersonalBinding((LinearLayout) rootView, buttonFinishRegistration,
          buttonHelp, inputFieldCity, inputFieldDateOfBirth, inputFieldFirstName, inputFieldGender,
          inputFieldHouseNum, inputFieldLastName, inputFieldPhoneNumber, inputFieldStreet,
          inputFieldZipCode, layoutMarketingPreferences, layoutTermsPrivacy, progressPreferences,
          binding_registrationSteps, switchMarketing, switchPrivacyPolicy, textDataTitle,
          textMarketingMessage, textMarketingTitle, textPrivacyPolicyMessage,
          textPrivacyPolicyTitle, textSwitchMarketing, textSwitchPrivacyPolicy);
    }
    // Converts the failing ID to its package:type/entry name for the message. Throwing here
    // ensures that no returned binding has a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
