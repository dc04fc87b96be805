/*
 * Binds an inflated preference list item with a ConstraintLayout root to its logo image, status
 * image and name text. inflate creates the item from its layout and passes the root to bind. bind
 * looks up the three children by id in order and throws if any is absent. The references are final
 * and fixed for the instance's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class DefaultPreferencesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Image view for preference item logo.
   */
  @NonNull
  public final ImageView imageItemLogo;

  /**
   * Image view for status indicator.
   */
  @NonNull
  public final ImageView imageItemStatus;

  /**
   * Text view for item name.
   */
  @NonNull
  public final TextView textItemName;

  private DefaultPreferencesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemLogo, @NonNull ImageView imageItemStatus,
      @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.imageItemLogo = imageItemLogo;
    this.imageItemStatus = imageItemStatus;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultPreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the item's root, which bind expects. A
    // given parent is still used to resolve the root's layout parameters.
    View root = inflater.inflate(R.layout.item_preferences_default, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultPreferencesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run logo, status, name. If, say, both images are absent, only the logo's id is
    // reported, because the first failure breaks out.
    missingId: {
      id = R.id.imageItemLogo;
      ImageView imageItemLogo = rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      id = R.id.imageItemStatus;
      ImageView imageItemStatus = rootView.findViewById(id);
      if (imageItemStatus == null) {
        break missingId;
      }

      id = R.id.textItemName;
      TextView textItemName = rootView.findViewById(id);
      if (textItemName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast requires a
      // ConstraintLayout root.
      return new DefaultPreferencesItemBinding((ConstraintLayout) rootView, imageItemLogo,
          imageItemStatus, textItemName);
    }
    // The failing id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
