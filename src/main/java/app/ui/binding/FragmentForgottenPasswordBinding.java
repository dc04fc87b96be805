/*
 * Binds the forgotten-password layout: inflate creates the view tree and bind resolves the button,
 * the email field, the progress bar and the TextInputLayout, in that order, into final fields.
 * Once built, the binding keeps these references and nothing else, and it never exists with any of
 * them unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import sk.tesco.clubcard.R;

/**
 * Holds the views of fragment_forgotten_password (the forgotten-password form), whose root must be
 * a LinearLayout. All four views are required.
 */
public final class FragmentForgottenPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ProgressBar progressRequestPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  private FragmentForgottenPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull EditText emailInput,
      @NonNull ProgressBar progressRequestPassword, @NonNull TextInputLayout textInputEmail) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.emailInput = emailInput;
    this.progressRequestPassword = progressRequestPassword;
    this.textInputEmail = textInputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no container to build layout params
    // from, and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added by addView below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgotten_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out; if both emailInput and
    // textInputEmail are absent, only emailInput is reported.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = (EditText) rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.progressRequestPassword;
      ProgressBar progressRequestPassword = (ProgressBar) rootView.findViewById(id);
      if (progressRequestPassword == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      // findViewById searches the whole subtree from rootView, so nesting the EditText inside the
      // TextInputLayout does not hide either one.
      TextInputLayout textInputEmail = (TextInputLayout) rootView.findViewById(id);
      if (textInputEmail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentForgottenPasswordBinding((LinearLayout) rootView, btnConfirm, emailInput,
          progressRequestPassword, textInputEmail);
    }
    // With progressRequestPassword absent, id is R.id.progressRequestPassword and the message ends
    // in ":id/progressRequestPassword".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
