/*
 * Wraps the inflated error-dialog layout so callers get its root and five child views as final
 * fields instead of looking them up again. Both inflate overloads create the view tree and pass it
 * to bind, and bind is the only way to reach the private constructor. bind finds each child by id
 * in a fixed order. It either returns a binding with every field set or throws on the first id it
 * cannot find, so a returned instance never holds a null view.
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

public final class DialogCustomErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  @NonNull
  public final AppCompatImageView imageFaceIcon;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private DialogCustomErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonNegative, @NonNull TextView buttonPositive,
      @NonNull AppCompatImageView imageFaceIcon, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.imageFaceIcon = imageFaceIcon;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from, so the
    // root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and adding the
    // view by hand keeps root, not parent, as the view passed to bind. Passing attachToParent true
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_custom_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomErrorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.buttonNegative;
      TextView buttonNegative = (TextView) rootView.findViewById(id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.buttonPositive;
      TextView buttonPositive = (TextView) rootView.findViewById(id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.imageFaceIcon;
      AppCompatImageView imageFaceIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imageFaceIcon == null) {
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

      return new DialogCustomErrorBinding((ConstraintLayout) rootView, buttonNegative, buttonPositive,
          imageFaceIcon, textMessage, textTitle);
    }
    // id holds the lookup that failed, because each step assigns it before searching.
    // getResourceName gives the package:type/entry form, so a layout without textTitle fails with
    // a message ending in id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
