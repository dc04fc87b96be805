/*
 * Holds the views of one leaflet entry, a CardView with a preview image and two text views, so
 * code showing the entry can set them without searching the tree again. inflate builds the card
 * from the item layout and passes it to bind, which looks up the three children in order and fails
 * fast on the first absent one. There is no single-argument inflate here, so a parent or an
 * explicit null must always be given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class LeafletItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageLeafletItemPreview;

  @NonNull
  public final TextView textLeafletItemDates;

  @NonNull
  public final TextView textLeafletItemTitle;

  private LeafletItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageLeafletItemPreview,
      @NonNull TextView textLeafletItemDates, @NonNull TextView textLeafletItemTitle) {
    this.rootView = rootView;
    this.imageLeafletItemPreview = imageLeafletItemPreview;
    this.textLeafletItemDates = textLeafletItemDates;
    this.textLeafletItemTitle = textLeafletItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeafletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true it must be non-null,
    // or the addView call below fails.
    View root = inflater.inflate(R.layout.item_leaflet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeafletItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is declared before the block so that after a break it still holds the id that failed; if
    // the title is absent, id equals R.id.textLeafletItemTitle and the message ends in that view's
    // resource name.
    missingId: {
      id = R.id.imageLeafletItemPreview;
      AppCompatImageView imageLeafletItemPreview = rootView.findViewById(id);
      if (imageLeafletItemPreview == null) {
        break missingId;
      }

      id = R.id.textLeafletItemDates;
      TextView textLeafletItemDates = rootView.findViewById(id);
      if (textLeafletItemDates == null) {
        break missingId;
      }

      id = R.id.textLeafletItemTitle;
      TextView textLeafletItemTitle = rootView.findViewById(id);
      if (textLeafletItemTitle == null) {
        break missingId;
      }

      return new LeafletItemBinding((CardView) rootView, imageLeafletItemPreview,
          textLeafletItemDates, textLeafletItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
