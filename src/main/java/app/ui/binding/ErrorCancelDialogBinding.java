/*
 * Binds the dialog_error_cancel layout, exposing a title and body text, cancel and try-again
 * buttons, and a Barrier. inflate creates the ConstraintLayout-rooted tree and bind checks the
 * five ids in order, building the holder only when every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class ErrorCancelDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierErrorDialogText;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final TextView textErrorBody;

  @NonNull
  public final TextView textErrorTitle;

  private ErrorCancelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierErrorDialogText, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonTryAgain, @NonNull TextView textErrorBody,
      @NonNull TextView textErrorTitle) {
    this.rootView = rootView;
    this.barrierErrorDialogText = barrierErrorDialogText;
    this.buttonCancel = buttonCancel;
    this.buttonTryAgain = buttonTryAgain;
    this.textErrorBody = textErrorBody;
    this.textErrorTitle = textErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorCancelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorCancelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as from the single-argument overload, the root inflates without parent
    // layout params; with attachToParent true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_error_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorCancelDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A Barrier is a ConstraintLayout helper rather than a drawn widget, yet it still carries an
      // id and must be present for bind to succeed.
      id = R.id.barrierErrorDialogText;
      Barrier barrierErrorDialogText = rootView.findViewById(id);
      if (barrierErrorDialogText == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      MaterialButton buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonTryAgain;
      MaterialButton buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.textErrorBody;
      TextView textErrorBody = rootView.findViewById(id);
      if (textErrorBody == null) {
        break missingId;
      }

      id = R.id.textErrorTitle;
      TextView textErrorTitle = rootView.findViewById(id);
      if (textErrorTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the body and title text views are
      // checked last, so a layout missing both reports textErrorBody.
      return new ErrorCancelDialogBinding((ConstraintLayout) rootView, barrierErrorDialogText,
          buttonCancel, buttonTryAgain, textErrorBody, textErrorTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one missing view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
