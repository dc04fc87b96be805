/*
 * Binds a personal-details form whose LinearLayout root contains five EditText inputs, a gender
 * spinner, and sixteen TextViews. Most TextViews come in title and warning pairs, one pair per
 * field. There is no inflate method: bind takes an already-inflated view, checks all twenty-two
 * children by id in a fixed order, and either builds the immutable binding or throws at the first
 * one absent. The long positional constructor is the only way in. Because most of its arguments
 * share the TextView type, the compiler cannot catch a misordered argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PersonalPreferencesBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each text input is a plain EditText, so the lookup succeeds for any EditText subclass carrying
   * this id.
   */
  @NonNull
  public final EditText editPersonalPreferencesContactPhone;

  @NonNull
  public final EditText editPersonalPreferencesEmail;

  @NonNull
  public final EditText editPersonalPreferencesFirstName;

  @NonNull
  public final EditText editPersonalPreferencesLastName;

  @NonNull
  public final EditText editPersonalPreferencesPhone;

  /**
   * Stored as an AppCompatSpinner, so a plain Spinner with this id in the layout fails the cast in
   * bind.
   */
  @NonNull
  public final AppCompatSpinner spinnerPersonalPreferencesGender;

  /**
   * Title and warning views form pairs per field: contact phone, date of birth, email, first name,
   * gender, last name and phone. Each half of a pair is a separate required view.
   */
  @NonNull
  public final TextView textContactPhoneTitle;

  @NonNull
  public final TextView textContactPhoneWarning;

  @NonNull
  public final TextView textDateOfBirthTitle;

  @NonNull
  public final TextView textDateOfBirthWarning;

  @NonNull
  public final TextView textEmailTitle;

  @NonNull
  public final TextView textEmailWarning;

  @NonNull
  public final TextView textFirstNameTitle;

  @NonNull
  public final TextView textFirstNameWarning;

  @NonNull
  public final TextView textGenderTitle;

  @NonNull
  public final TextView textGenderWarning;

  @NonNull
  public final TextView textLastNameTitle;

  @NonNull
  public final TextView textLastNameWarning;

  @NonNull
  public final TextView textPersonalDetailsTitle;

  /**
   * Unlike the other values, the date of birth is shown in a TextView, not an EditText, so it is
   * not typed into directly through this field.
   */
  @NonNull
  public final TextView textPersonalPreferencesDateOfBirth;

  @NonNull
  public final TextView textPhoneTitle;

  @NonNull
  public final TextView textPhoneWarning;

  /**
   * Twenty-three parameters, sixteen of them TextView. Swapping two TextView arguments here or at
   * the call in bind compiles without error, but silently wires a field to the wrong view.
   */
  private PersonalPreferencesBinding2(@NonNull LinearLayout rootView,
      @NonNull EditText editPersonalPreferencesContactPhone,
      @NonNull EditText editPersonalPreferencesEmail,
      @NonNull EditText editPersonalPreferencesFirstName,
      @NonNull EditText editPersonalPreferencesLastName,
      @NonNull EditText editPersonalPreferencesPhone,
      @NonNull AppCompatSpinner spinnerPersonalPreferencesGender,
      @NonNull TextView textContactPhoneTitle, @NonNull TextView textContactPhoneWarning,
      @NonNull TextView textDateOfBirthTitle, @NonNull TextView textDateOfBirthWarning,
      @NonNull TextView textEmailTitle, @NonNull TextView textEmailWarning,
      @NonNull TextView textFirstNameTitle, @NonNull TextView textFirstNameWarning,
      @NonNull TextView textGenderTitle, @NonNull TextView textGenderWarning,
      @NonNull TextView textLastNameTitle, @NonNull TextView textLastNameWarning,
      @NonNull TextView textPersonalDetailsTitle,
      @NonNull TextView textPersonalPreferencesDateOfBirth, @NonNull TextView textPhoneTitle,
      @NonNull TextView textPhoneWarning) {
    this.rootView = rootView;
    this.editPersonalPreferencesContactPhone = editPersonalPreferencesContactPhone;
    this.editPersonalPreferencesEmail = editPersonalPreferencesEmail;
    this.editPersonalPreferencesFirstName = editPersonalPreferencesFirstName;
    this.editPersonalPreferencesLastName = editPersonalPreferencesLastName;
    this.editPersonalPreferencesPhone = editPersonalPreferencesPhone;
    this.spinnerPersonalPreferencesGender = spinnerPersonalPreferencesGender;
    this.textContactPhoneTitle = textContactPhoneTitle;
    this.textContactPhoneWarning = textContactPhoneWarning;
    this.textDateOfBirthTitle = textDateOfBirthTitle;
    this.textDateOfBirthWarning = textDateOfBirthWarning;
    this.textEmailTitle = textEmailTitle;
    this.textEmailWarning = textEmailWarning;
    this.textFirstNameTitle = textFirstNameTitle;
    this.textFirstNameWarning = textFirstNameWarning;
    this.textGenderTitle = textGenderTitle;
    this.textGenderWarning = textGenderWarning;
    this.textLastNameTitle = textLastNameTitle;
    this.textLastNameWarning = textLastNameWarning;
    this.textPersonalDetailsTitle = textPersonalDetailsTitle;
    this.textPersonalPreferencesDateOfBirth = textPersonalPreferencesDateOfBirth;
    this.textPhoneTitle = textPhoneTitle;
    this.textPhoneWarning = textPhoneWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view that already holds the whole form. This method neither inflates
   * nor attaches anything.
   */
  @NonNull
  public static PersonalPreferencesBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The variable id always holds the id currently being looked up. The first null result breaks
    // here with that id, skipping every later lookup.
    missingId: {
      // Lookups start with the five inputs, then the spinner, then the text views in alphabetical
      // order of their ids.
      id = R.id.editPersonalPreferencesContactPhone;
      EditText editPersonalPreferencesContactPhone = rootView.findViewById(id);
      if (editPersonalPreferencesContactPhone == null) {
        break missingId;
      }

      id = R.id.editPersonalPreferencesEmail;
      EditText editPersonalPreferencesEmail = rootView.findViewById(id);
      if (editPersonalPreferencesEmail == null) {
        break missingId;
      }

      id = R.id.editPersonalPreferencesFirstName;
      EditText editPersonalPreferencesFirstName = rootView.findViewById(id);
      if (editPersonalPreferencesFirstName == null) {
        break missingId;
      }

      id = R.id.editPersonalPreferencesLastName;
      EditText editPersonalPreferencesLastName = rootView.findViewById(id);
      if (editPersonalPreferencesLastName == null) {
        break missingId;
      }

      id = R.id.editPersonalPreferencesPhone;
      EditText editPersonalPreferencesPhone = rootView.findViewById(id);
      if (editPersonalPreferencesPhone == null) {
        break missingId;
      }

      id = R.id.spinnerPersonalPreferencesGender;
      // findViewById's result is cast to AppCompatSpinner on assignment. A view of another class
      // with this id throws ClassCastException, not the missing-view exception.
      AppCompatSpinner spinnerPersonalPreferencesGender = rootView.findViewById(id);
      if (spinnerPersonalPreferencesGender == null) {
        break missingId;
      }

      // From here on, each title or warning is required. A layout that drops any label, even one
      // that is only decorative, makes bind throw.
      id = R.id.textContactPhoneTitle;
      TextView textContactPhoneTitle = rootView.findViewById(id);
      if (textContactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.textContactPhoneWarning;
      TextView textContactPhoneWarning = rootView.findViewById(id);
      if (textContactPhoneWarning == null) {
        break missingId;
      }

      id = R.id.textDateOfBirthTitle;
      TextView textDateOfBirthTitle = rootView.findViewById(id);
      if (textDateOfBirthTitle == null) {
        break missingId;
      }

      id = R.id.textDateOfBirthWarning;
      TextView textDateOfBirthWarning = rootView.findViewById(id);
      if (textDateOfBirthWarning == null) {
        break missingId;
      }

      id = R.id.textEmailTitle;
      TextView textEmailTitle = rootView.findViewById(id);
      if (textEmailTitle == null) {
        break missingId;
      }

      id = R.id.textEmailWarning;
      TextView textEmailWarning = rootView.findViewById(id);
      if (textEmailWarning == null) {
        break missingId;
      }

      id = R.id.textFirstNameTitle;
      TextView textFirstNameTitle = rootView.findViewById(id);
      if (textFirstNameTitle == null) {
        break missingId;
      }

      id = R.id.textFirstNameWarning;
      TextView textFirstNameWarning = rootView.findViewById(id);
      if (textFirstNameWarning == null) {
        break missingId;
      }

      id = R.id.textGenderTitle;
      TextView textGenderTitle = rootView.findViewById(id);
      if (textGenderTitle == null) {
        break missingId;
      }

      id = R.id.textGenderWarning;
      TextView textGenderWarning = rootView.findViewById(id);
      if (textGenderWarning == null) {
        break missingId;
      }

      id = R.id.textLastNameTitle;
      TextView textLastNameTitle = rootView.findViewById(id);
      if (textLastNameTitle == null) {
        break missingId;
      }

      id = R.id.textLastNameWarning;
      TextView textLastNameWarning = rootView.findViewById(id);
      if (textLastNameWarning == null) {
        break missingId;
      }

      id = R.id.textPersonalDetailsTitle;
      TextView textPersonalDetailsTitle = rootView.findViewById(id);
      if (textPersonalDetailsTitle == null) {
        break missingId;
      }

      // The date-of-birth text is checked between the details title and the phone title, following
      // alphabetical order rather than the pairs above.
      id = R.id.textPersonalPreferencesDateOfBirth;
      TextView textPersonalPreferencesDateOfBirth = rootView.findViewById(id);
      if (textPersonalPreferencesDateOfBirth == null) {
        break missingId;
      }

      id = R.id.textPhoneTitle;
      TextView textPhoneTitle = rootView.findViewById(id);
      if (textPhoneTitle == null) {
        break missingId;
      }

      // Last of the twenty-two checks. Passing it guarantees that every constructor argument below
      // is non-null.
      id = R.id.textPhoneWarning;
      TextView textPhoneWarning = rootView.findViewById(id);
      if (textPhoneWarning == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Since most are TextView, this
      // order is the only thing tying each field to its view. The root cast throws
      // ClassCastException if the view is not a LinearLayout.
      return new PersonalPreferencesBinding2((LinearLayout) rootView,
          editPersonalPreferencesContactPhone, editPersonalPreferencesEmail,
          editPersonalPreferencesFirstName, editPersonalPreferencesLastName,
          editPersonalPreferencesPhone, spinnerPersonalPreferencesGender, textContactPhoneTitle,
          textContactPhoneWarning, textDateOfBirthTitle, textDateOfBirthWarning, textEmailTitle,
          textEmailWarning, textFirstNameTitle, textFirstNameWarning, textGenderTitle,
          textGenderWarning, textLastNameTitle, textLastNameWarning, textPersonalDetailsTitle,
          textPersonalPreferencesDateOfBirth, textPhoneTitle, textPhoneWarning);
    }
    // Builds the message from the resource name of the single id that failed. Any later missing
    // views stay unreported until this one is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
