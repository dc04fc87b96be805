/*
 * Binds the QR request item layout, whose ConstraintLayout root holds an image and a text. bind
 * looks up those two children by ID, while the container field is the root itself, so container
 * and getRoot return the same object. Only the three-argument inflate exists, so callers always
 * pass a parent and an attach flag.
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

public final class QrRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageQrRequestImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textQrRequestText;

  private QrRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageQrRequestImage, @NonNull ConstraintLayout container,
      @NonNull TextView textQrRequestText) {
    this.rootView = rootView;
    this.imageQrRequestImage = imageQrRequestImage;
    this.container = container;
    this.textQrRequestText = textQrRequestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does it on request, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_qr_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrRequestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.imageQrRequestImage;
      AppCompatImageView imageQrRequestImage = rootView.findViewById(id);
      if (imageQrRequestImage == null) {
        break missingId;
      }

      // container is not looked up by ID: it is the root cast directly, so it cannot be missing,
      // and no ID is recorded for it. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textQrRequestText;
      TextView textQrRequestText = rootView.findViewById(id);
      if (textQrRequestText == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields hold the same view.
      return new QrRequestBinding((ConstraintLayout) rootView, imageQrRequestImage, container, textQrRequestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
