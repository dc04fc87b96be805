/*
 * Binds the item_communication_media layout, whose root is itself an AppCompatImageView, so bind
 * does no child lookup and cannot fail on a missing id. inflate creates the view and hands it to
 * bind, and the root and image fields end up holding the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class CommunicationMediaBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView root;

  @NonNull
  public final AppCompatImageView image;

  private CommunicationMediaBinding(@NonNull AppCompatImageView root,
      @NonNull AppCompatImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static CommunicationMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_communication_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationMediaBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is rootView, before the
    // cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root view itself, so changes made through image and through getRoot act on one
    // ImageView.
    AppCompatImageView image = (AppCompatImageView) rootView;
    return new CommunicationMediaBinding((AppCompatImageView) rootView, image);
  }
}
