/*
 * Gives typed access to the placeholder image, error title and error text of the
 * personal-preferences error layout. Only bind is offered, so it works on a view tree inflated
 * elsewhere. It looks up the three ids in a fixed order and builds the binding only if all are
 * found; otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PersonalPreferencesErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  private PersonalPreferencesErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView placeholder, @NonNull TextView errorText,
      @NonNull TextView errorTitle) {
    this.root = rootView;
    this.placeholder = placeholder;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalPreferencesErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The placeholder is looked up first, so a layout lacking it reports
      // imagePlaceholderPersonalPreferences no matter which text views exist.
      id = R.id.imagePlaceholderPersonalPreferences;
      AppCompatImageView placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.textErrorPersonalPreferences;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textErrorPersonalPreferencesTitle;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order: errorText comes before errorTitle both here and
      // in the constructor's parameter list.
      return new PersonalPreferencesErrorBinding((ConstraintLayout) rootView, placeholder,
          errorText, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
