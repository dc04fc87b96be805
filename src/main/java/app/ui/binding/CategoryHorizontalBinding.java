/*
 * Binds the horizontal category item layout, whose ConstraintLayout root holds a category image
 * and a name text. inflate creates the view, and bind looks up both children by ID, so a binding
 * exists only when both are found. There is no single-argument inflate, so callers must always
 * supply a parent and an attach flag.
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

public final class CategoryHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategoryName;

  private CategoryHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCategory, @NonNull TextView textCategoryName) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textCategoryName = textCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the addView below. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryHorizontalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // If the image is missing, the name text is never looked up and the error reports the image
    // ID.
    missingId: {
      id = R.id.imageCategory;
      ImageView imageCategory = rootView.findViewById(id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.textCategoryName;
      TextView textCategoryName = rootView.findViewById(id);
      if (textCategoryName == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new CategoryHorizontalBinding((ConstraintLayout) rootView, imageCategory,
          textCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
