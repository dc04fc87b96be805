/*
 * Binds the dialog_image_chooser layout, a LinearLayout root holding three MaterialButtons.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * the buttons one after another and throws a NullPointerException naming the first one it cannot
 * find. Listeners must be set through the public fields after the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class ImageChooserDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton buttonCamera;

  @NonNull
  public final MaterialButton buttonGallery;

  @NonNull
  public final MaterialButton buttonReport;

  private ImageChooserDialogBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton buttonCamera, @NonNull MaterialButton buttonGallery,
      @NonNull MaterialButton buttonReport) {
    this.root = root;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.buttonReport = buttonReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageChooserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is for callers with no container: the root is neither attached nor
    // given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageChooserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChooserDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first miss. For example, if buttonCamera is found but buttonGallery is
    // not, id is left as R.id.buttonGallery, the message names buttonGallery, and buttonReport is
    // never searched for.
    missingId: {
      id = R.id.buttonCamera;
      MaterialButton buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      MaterialButton buttonGallery = rootView.findViewById(id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.buttonReport;
      MaterialButton buttonReport = rootView.findViewById(id);
      if (buttonReport == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another type throws ClassCastException here even
      // though all three buttons were found.
      return new ImageChooserDialogBinding((LinearLayout) rootView, buttonCamera, buttonGallery,
          buttonReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
