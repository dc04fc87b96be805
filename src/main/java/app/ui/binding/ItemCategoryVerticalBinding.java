/*
 * Binds a category tile layout whose root is a SquareConstraintLayout, exposing an image and a
 * name text as final fields. inflate creates the view tree and hands it to bind. bind checks the
 * two children in order and throws with the missing id, so a built binding always has both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.SquareConstraintLayout;

import sk.tesco.clubcard.R;

public final class ItemCategoryVerticalBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView imageCategory;

  @NonNull
  public final TextView textCategoryName;

  private ItemCategoryVerticalBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull ImageView imageCategory, @NonNull TextView textCategoryName) {
    this.rootView = rootView;
    this.imageCategory = imageCategory;
    this.textCategoryName = textCategoryName;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent by hand, so parent must be non-null then. Either
    // way bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_category_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryVerticalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.imageCategory;
      ImageView imageCategory = (ImageView) rootView.findViewById(id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.textCategoryName;
      TextView textCategoryName = (TextView) rootView.findViewById(id);
      if (textCategoryName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ItemCategoryVerticalBinding((SquareConstraintLayout) rootView, imageCategory,
          textCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
