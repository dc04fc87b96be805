/*
 * Gives typed access to the sixteen views of the login form: email and password fields with their
 * input layouts and titles, the login button, a help text view, a forgot-password text, a loading
 * animation, a barrier and several container layouts. The inflate overloads create the layout
 * detached, optionally add it to a parent and then call bind. bind resolves every view by ID in a
 * fixed order, stops at the first absent one and throws a NullPointerException naming it, so a
 * returned LoginBinding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A constraint helper rather than a drawn view, yet it is looked up and checked like the others,
   * so removing its ID from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierClubcardNumber;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Typed as TextView, so bind's cast accepts any TextView subclass with this ID, a Button
   * included.
   */
  @NonNull
  public final TextView buttonHelp;

  @NonNull
  public final ConstraintLayout constrainEdits;

  /**
   * edtEmail and textInputEmail are looked up separately, each by its own ID, and the binding
   * keeps no link between the edit text and its input layout; the same holds for the password
   * pair.
   */
  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final ConstraintLayout layLoginForm;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutLoginParent;

  @NonNull
  public final LottieAnimationView lottieLoadingAnimation;

  @NonNull
  public final TextView textEmailTitle;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextView textLogIn;

  @NonNull
  public final TextView textPasswordTitle;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierClubcardNumber,
      @NonNull MaterialButton btnLogin, @NonNull TextView buttonHelp,
      @NonNull ConstraintLayout constrainEdits, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtPassword, @NonNull ConstraintLayout layLoginForm,
      @NonNull ConstraintLayout layoutButtons, @NonNull FrameLayout layoutLoginParent,
      @NonNull LottieAnimationView lottieLoadingAnimation, @NonNull TextView textEmailTitle,
      @NonNull TextView textForgotPassword, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputPassword, @NonNull TextView textLogIn,
      @NonNull TextView textPasswordTitle) {
    this.rootView = rootView;
    this.barrierClubcardNumber = barrierClubcardNumber;
    this.btnLogin = btnLogin;
    this.buttonHelp = buttonHelp;
    this.constrainEdits = constrainEdits;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.layLoginForm = layLoginForm;
    this.layoutButtons = layoutButtons;
    this.layoutLoginParent = layoutLoginParent;
    this.lottieLoadingAnimation = lottieLoadingAnimation;
    this.textEmailTitle = textEmailTitle;
    this.textForgotPassword = textForgotPassword;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textLogIn = textLogIn;
    this.textPasswordTitle = textPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, so layout params declared on the root in XML are
    // not applied until the caller adds the view with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the call returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is assigned before each lookup, so a break leaves it on the first ID that was not found.
    // For example, if both btnLogin and textLogIn are absent, btnLogin is checked second and
    // reported, and textLogIn is never looked up.
    missingId: {
      id = R.id.barrierClubcardNumber;
      Barrier barrierClubcardNumber = (Barrier) rootView.findViewById(id);
      if (barrierClubcardNumber == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = (MaterialButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.buttonHelp;
      TextView buttonHelp = (TextView) rootView.findViewById(id);
      if (buttonHelp == null) {
        break missingId;
      }

      id = R.id.constrainEdits;
      ConstraintLayout constrainEdits = (ConstraintLayout) rootView.findViewById(id);
      if (constrainEdits == null) {
        break missingId;
      }

      // The cast is applied to the found view before the null check, so a view with this ID but
      // another type throws ClassCastException instead of the missing-view exception; a null
      // result casts without error.
      id = R.id.edtEmail;
      TextInputEditText edtEmail = (TextInputEditText) rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = (TextInputEditText) rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.layLoginForm;
      ConstraintLayout layLoginForm = (ConstraintLayout) rootView.findViewById(id);
      if (layLoginForm == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      ConstraintLayout layoutButtons = (ConstraintLayout) rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutLoginParent;
      FrameLayout layoutLoginParent = (FrameLayout) rootView.findViewById(id);
      if (layoutLoginParent == null) {
        break missingId;
      }

      // Checked like any other view, so the layout must declare this ID on a view of this
      // animation class for bind to succeed.
      id = R.id.lottieLoadingAnimation;
      LottieAnimationView lottieLoadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lottieLoadingAnimation == null) {
        break missingId;
      }

      id = R.id.textEmailTitle;
      TextView textEmailTitle = (TextView) rootView.findViewById(id);
      if (textEmailTitle == null) {
        break missingId;
      }

      id = R.id.textForgotPassword;
      TextView textForgotPassword = (TextView) rootView.findViewById(id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = (TextInputLayout) rootView.findViewById(id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = (TextInputLayout) rootView.findViewById(id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textLogIn;
      TextView textLogIn = (TextView) rootView.findViewById(id);
      if (textLogIn == null) {
        break missingId;
      }

      id = R.id.textPasswordTitle;
      TextView textPasswordTitle = (TextView) rootView.findViewById(id);
      if (textPasswordTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all sixteen lookups, so a root that is not a
      // LinearLayout is detected last.
      return new LoginBinding((LinearLayout) rootView, barrierClubcardNumber, btnLogin, buttonHelp,
          constrainEdits, edtEmail, edtPassword, layLoginForm, layoutButtons, layoutLoginParent,
          lottieLoadingAnimation, textEmailTitle, textForgotPassword, textInputEmail,
          textInputPassword, textLogIn, textPasswordTitle);
    }
    // Reached only via a break; the resource name of the failed ID is appended to the message of
    // the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
