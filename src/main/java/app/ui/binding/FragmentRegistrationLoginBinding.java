/*
 * Binds fragment_registration_login, a LinearLayout screen with a clubcard number field, continue
 * and scan buttons, a progress bar, a separator and several texts. inflate creates the tree and
 * passes its root to bind, which looks up the eleven children by id one after another and builds
 * the binding only once every one is found. All fields are final and set once in the private
 * constructor, so a binding always refers to the single tree it was built from.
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

public final class FragmentRegistrationLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonContinue;

  @NonNull
  public final FloatingActionButton buttonScan;

  /**
   * Typed as TextView rather than MaterialButton like buttonContinue, so only TextView methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView buttonContactCallCenter;

  @NonNull
  public final TextInputEditText editClubcardNumber;

  @NonNull
  public final TextInputLayout inputClubcardNumber;

  @NonNull
  public final ProgressBar progressClubcard;

  /**
   * Held as a plain View because its lookup does no cast, so a view of any type with this id is
   * accepted.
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
  public final TextView textDontRememberClubcard;

  /**
   * Parameters follow the order in which bind finds the views, not the field order; five of them
   * are TextViews, so swapping two of those arguments would still compile and silently bind the
   * wrong view.
   */
  private FragmentRegistrationLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonContactCallCenter, @NonNull MaterialButton buttonContinue,
      @NonNull FloatingActionButton buttonScan, @NonNull TextInputEditText editClubcardNumber,
      @NonNull TextInputLayout inputClubcardNumber, @NonNull ProgressBar progressClubcard,
      @NonNull View separatorLine, @NonNull TextView textClubcard,
      @NonNull TextView textClubcardInstruction, @NonNull TextView textClubcardTitle,
      @NonNull TextView textDontRememberClubcard) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonScan = buttonScan;
    this.buttonContactCallCenter = buttonContactCallCenter;
    this.editClubcardNumber = editClubcardNumber;
    this.inputClubcardNumber = inputClubcardNumber;
    this.progressClubcard = progressClubcard;
    this.separatorLine = separatorLine;
    this.textClubcard = textClubcard;
    this.textClubcardInstruction = textClubcardInstruction;
    this.textClubcardTitle = textClubcardTitle;
    this.textDontRememberClubcard = textDontRememberClubcard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's own root; the attach step is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_registration_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order, and that order decides the message: if both
      // buttonContinue and textClubcard are missing, buttonContinue is checked first and is the
      // one named.
      id = R.id.buttonContactCallCenter;
      TextView buttonContactCallCenter = (TextView) rootView.findViewById(id);
      if (buttonContactCallCenter == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      MaterialButton buttonContinue = (MaterialButton) rootView.findViewById(id);
      if (buttonContinue == null) {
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
      // The edit text and its TextInputLayout are found separately by their own ids, so the layout
      // must give each of them an id.
      TextInputLayout inputClubcardNumber = (TextInputLayout) rootView.findViewById(id);
      if (inputClubcardNumber == null) {
        break missingId;
      }

      id = R.id.progressClubcard;
      ProgressBar progressClubcard = (ProgressBar) rootView.findViewById(id);
      if (progressClubcard == null) {
        break missingId;
      }

      id = R.id.separatorLine;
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

      id = R.id.textDontRememberClubcard;
      TextView textDontRememberClubcard = (TextView) rootView.findViewById(id);
      if (textDontRememberClubcard == null) {
        break missingId;
      }

      // rootView is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all eleven children have been found.
      return new FragmentRegistrationLoginBinding((LinearLayout) rootView, buttonContactCallCenter,
          buttonContinue, buttonScan, editClubcardNumber, inputClubcardNumber,
          progressClubcard, separatorLine, textClubcard, textClubcardInstruction,
          textClubcardTitle, textDontRememberClubcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
