/*
 * Binds a points statement row whose LinearLayout root doubles as the container field, plus a
 * description text and a numbers text. inflate creates the row and passes it to bind. bind
 * resolves the two texts in order, either returning a complete binding or throwing with the id it
 * failed to find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemStatementPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textPointsDescription;

  @NonNull
  public final TextView textPointsNumbers;

  private ItemStatementPointsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView textPointsDescription, @NonNull TextView textPointsNumbers) {
    this.rootView = rootView;
    this.container = container;
    this.textPointsDescription = textPointsDescription;
    this.textPointsNumbers = textPointsNumbers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatementPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done manually below so the row,
    // not parent, reaches bind, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_statement_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatementPointsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // The root becomes the container without a lookup, because it is already known to be
      // non-null. A root that is not a LinearLayout throws ClassCastException before either text
      // is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.textPointsDescription;
      TextView textPointsDescription = (TextView) rootView.findViewById(id);
      if (textPointsDescription == null) {
        break missingId;
      }

      id = R.id.textPointsNumbers;
      TextView textPointsNumbers = (TextView) rootView.findViewById(id);
      if (textPointsNumbers == null) {
        break missingId;
      }

      // The root is cast again to the same type and passed in both the root and container slots.
      return new ItemStatementPointsBinding((LinearLayout) rootView, container,
          textPointsDescription, textPointsNumbers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
