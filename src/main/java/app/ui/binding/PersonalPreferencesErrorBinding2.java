/*
 * Wraps an already inflated view that has a ConstraintLayout root, a placeholder image and an
 * error text. There is no inflate method, so bind is the only entry, and it needs a view whose
 * tree already contains both ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PersonalPreferencesErrorBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagePlaceholderPersonalPreferences;

  @NonNull
  public final TextView textErrorPersonalPreferences;

  private PersonalPreferencesErrorBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagePlaceholderPersonalPreferences,
      @NonNull TextView textErrorPersonalPreferences) {
    this.rootView = rootView;
    this.imagePlaceholderPersonalPreferences = imagePlaceholderPersonalPreferences;
    this.textErrorPersonalPreferences = textErrorPersonalPreferences;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in is used as it is: it must be a ConstraintLayout, or the cast at the end
   * throws ClassCastException after both lookups succeed.
   */
  @NonNull
  public static PersonalPreferencesErrorBinding2 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imagePlaceholderPersonalPreferences;
      AppCompatImageView imagePlaceholderPersonalPreferences = (AppCompatImageView) rootView.findViewById(id);
      if (imagePlaceholderPersonalPreferences == null) {
        break missingId;
      }

      // If the image is present and this text is not, the message ends in
      // :id/textErrorPersonalPreferences; if both are absent, only the image id is named.
      id = R.id.textErrorPersonalPreferences;
      TextView textErrorPersonalPreferences = (TextView) rootView.findViewById(id);
      if (textErrorPersonalPreferences == null) {
        break missingId;
      }

      return new PersonalPreferencesErrorBinding2((ConstraintLayout) rootView,
          imagePlaceholderPersonalPreferences, textErrorPersonalPreferences);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
