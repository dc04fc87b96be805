/*
 * Only bind exists here: it looks up one TextView under the given view and wraps the two, keeping
 * the root as a plain View of any type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * The reward value text of item_dratetec_discount, bound over a view that already holds it. The
 * field is non-null once bind returns.
 */
public final class ItemDratetecRewardValuesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textDratetecRewardValue;

  private ItemDratetecRewardValuesBinding(@NonNull View rootView,
      @NonNull TextView textDratetecRewardValue) {
    this.rootView = rootView;
    this.textDratetecRewardValue = textDratetecRewardValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDratetecRewardValuesBinding bind(@NonNull View rootView) {
    int id = R.id.textDratetecRewardValue;
    // With no explicit cast, the generic findViewById infers TextView; a view of another type
    // under this id throws ClassCastException here.
    TextView textDratetecRewardValue = rootView.findViewById(id);
    if (textDratetecRewardValue == null) {
      // A single lookup needs no labeled block, so the throw sits directly in the null check.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemDratetecRewardValuesBinding(rootView, textDratetecRewardValue);
  }
}
