/*
 * Wraps the dialog_zoomable_image layout, a FrameLayout root with one PhotoView child. Both
 * inflate overloads build the tree and pass its root to bind, which finds the PhotoView by id and
 * builds the binding only if it is there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import sk.tesco.clubcard.R;

public final class DialogZoomableImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imageZoomable;

  private DialogZoomableImageBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView imageZoomable) {
    this.rootView = rootView;
    this.imageZoomable = imageZoomable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZoomableImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so layout_ attributes
    // on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZoomableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_zoomable_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZoomableImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageZoomable;
      PhotoView imageZoomable = (PhotoView) rootView.findViewById(id);
      if (imageZoomable == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout fails
      // with ClassCastException, not with the missing-view exception.
      return new DialogZoomableImageBinding((FrameLayout) rootView, imageZoomable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
