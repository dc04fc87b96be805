/*
 * Holds the child views of the clubcard login screen, so callers can set text, listeners and
 * visibility through typed fields. Both inflate overloads end in bind, which looks up thirteen
 * required ids in order and throws on the first one not found, naming it. Only when all are
 * present is the binding built around the root cast to LinearLayout. A binding cannot change after
 * construction and keeps references to the exact views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class LoginClubcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Found under id buttonHelp. The assignment in bind casts it to TextView, so the view in the
   * layout must be a TextView or a subclass, otherwise a ClassCastException follows.
   */
  @NonNull
  public final TextView help;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final FloatingActionButton scan;

  @NonNull
  public final ConstraintLayout edit;

  @NonNull
  public final TextInputEditText clubcardNumber;

  @NonNull
  public final TextInputLayout clubcardInput;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Lottie view found under lottieLoadingAnimation; bind only checks that it exists and neither
   * starts nor stops any animation.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final TextView clubcard;

  @NonNull
  public final TextView instruction;

  @NonNull
  public final TextView clubcardTitle;

  @NonNull
  public final TextView forgotNumber;

  /**
   * Arguments follow the same order as the lookups in bind, so a new view must be added in both
   * places in matching positions.
   */
  private LoginClubcardBinding(@NonNull LinearLayout rootView, @NonNull TextView help,
      @NonNull MaterialButton login, @NonNull FloatingActionButton scan,
      @NonNull ConstraintLayout edit, @NonNull TextInputEditText clubcardNumber,
      @NonNull TextInputLayout clubcardInput, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout titleLayout, @NonNull LottieAnimationView loading,
      @NonNull TextView clubcard, @NonNull TextView instruction, @NonNull TextView clubcardTitle,
      @NonNull TextView forgotNumber) {
    this.root = rootView;
    this.help = help;
    this.login = login;
    this.scan = scan;
    this.edit = edit;
    this.clubcardNumber = clubcardNumber;
    this.clubcardInput = clubcardInput;
    this.buttons = buttons;
    this.titleLayout = titleLayout;
    this.loading = loading;
    this.clubcard = clubcard;
    this.instruction = instruction;
    this.clubcardTitle = clubcardTitle;
    this.forgotNumber = forgotNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginClubcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginClubcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind always
    // receives the layout root, which it needs for its cast.
    View root = inflater.inflate(R.layout.fragment_login_clubcard, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginClubcardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names: with buttonHelp and
      // buttonLogin both absent, the message cites buttonHelp.
      id = R.id.buttonHelp;
      TextView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      MaterialButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.buttonScan;
      FloatingActionButton scan = rootView.findViewById(id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.constraintEdit;
      ConstraintLayout edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editClubcardNumber;
      TextInputEditText clubcardNumber = rootView.findViewById(id);
      if (clubcardNumber == null) {
        break missingId;
      }

      // inputClubcardNumber is checked after editClubcardNumber, so a layout missing both reports
      // editClubcardNumber.
      id = R.id.inputClubcardNumber;
      TextInputLayout clubcardInput = rootView.findViewById(id);
      if (clubcardInput == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      ConstraintLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.lottieLoadingAnimation;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textClubcard;
      TextView clubcard = rootView.findViewById(id);
      if (clubcard == null) {
        break missingId;
      }

      id = R.id.textClubcardInstruction;
      TextView instruction = rootView.findViewById(id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.textClubcardTitle;
      TextView clubcardTitle = rootView.findViewById(id);
      if (clubcardTitle == null) {
        break missingId;
      }

      id = R.id.textForgotClubcardNumber;
      TextView forgotNumber = rootView.findViewById(id);
      if (forgotNumber == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found, so a missing id is
      // reported before a wrong root type would be.
      return new LoginClubcardBinding((LinearLayout) rootView, help, login, scan, edit,
          clubcardNumber, clubcardInput, buttons, titleLayout, loading, clubcard, instruction,
          clubcardTitle, forgotNumber);
    }
    // Resolves the numeric id left from the failed lookup to its resource name, giving a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
