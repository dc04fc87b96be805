/*
 * Binds the welcome screen, giving typed access to its register and sign-in buttons, the
 * continue-without-login text view, two images and a layout guideline. The inflate overloads
 * produce the ConstraintLayout root and pass it to bind. bind checks six ids in the order the
 * constructor takes them and throws on the first that is missing. Once built, the binding's fields
 * stay fixed to the views found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class WelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A Guideline draws nothing itself, but it is found here like any other child, so the layout
   * must still declare it with id guideline or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView backgroundPicture;

  @NonNull
  public final AppCompatImageView clubcardLogo;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final TextView continueWithoutLogin;

  /**
   * The constructor takes the buttons first, matching the lookup order, while fields are assigned
   * in a different order; only the names tie each argument to its field.
   */
  private WelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton signInButton,
      @NonNull Guideline guideline, @NonNull AppCompatImageView backgroundPicture,
      @NonNull AppCompatImageView clubcardLogo, @NonNull TextView continueWithoutLogin) {
    this.root = rootView;
    this.guideline = guideline;
    this.backgroundPicture = backgroundPicture;
    this.clubcardLogo = clubcardLogo;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
    this.continueWithoutLogin = continueWithoutLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToParent is false here; the caller's flag
    // takes effect only through the addView below.
    View root = inflater.inflate(R.layout.activity_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The buttons are checked first, so a layout lacking btnRegister reports it even if later
      // views are also missing.
      id = R.id.btnRegister;
      MaterialButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageBackgroundPicture;
      AppCompatImageView backgroundPicture = rootView.findViewById(id);
      if (backgroundPicture == null) {
        break missingId;
      }

      id = R.id.tescoClubcardLogo;
      AppCompatImageView clubcardLogo = rootView.findViewById(id);
      if (clubcardLogo == null) {
        break missingId;
      }

      id = R.id.textContinueWithoutLogin;
      TextView continueWithoutLogin = rootView.findViewById(id);
      if (continueWithoutLogin == null) {
        break missingId;
      }

      return new WelcomeScreenBinding((ConstraintLayout) rootView, registerButton, signInButton,
          guideline, backgroundPicture, clubcardLogo, continueWithoutLogin);
    }
    // Reached only through break, while id still holds the value from the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
