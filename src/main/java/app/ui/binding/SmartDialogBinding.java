/*
 * Binds the dialog_smart_message layout into a typed holder with two buttons, an image, a message
 * and a title, rooted at a ConstraintLayout. inflate creates the tree and delegates to bind. bind
 * resolves every child by id before constructing, so a returned instance has no null field. The
 * first view it cannot find causes a NullPointerException naming that view's resource.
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
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class SmartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  @NonNull
  public final AppCompatImageView imageDialog;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance and the non-null
   * guarantee always holds.
   */
  private SmartDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonNegative,
      @NonNull TextView buttonPositive, @NonNull AppCompatImageView imageDialog,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imageDialog = imageDialog;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with no parent, so the root's layout_ attributes are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_smart_message, parent, false);
    if (attachToParent) {
      // This line dereferences parent. Passing true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leads to the exception below.
    int id;
    missingId: {
      id = R.id.buttonNegative;
      // The buttons are typed as TextView, so any TextView subclass in the layout, including
      // Button, passes this cast.
      TextView buttonNegative = (TextView) rootView.findViewById(id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      TextView buttonPositive = (TextView) rootView.findViewById(id);
      if (buttonPositive == null) {
        break missingId;
      }

      // The field imageDialog is filled from the id imageSmartDialog. A failure for this view
      // therefore names imageSmartDialog, not imageDialog.
      id = R.id.imageSmartDialog;
      AppCompatImageView imageDialog = (AppCompatImageView) rootView.findViewById(id);
      if (imageDialog == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = (TextView) rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast happens last. A non-ConstraintLayout root throws ClassCastException only
      // after all five children were found.
      return new SmartDialogBinding((ConstraintLayout) rootView, buttonNegative, buttonPositive,
          imageDialog, textMessage, textTitle);
    }
    // Resolves the failing numeric id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
