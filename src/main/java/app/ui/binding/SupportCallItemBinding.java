/*
 * Binds the item_support_call layout: a ConstraintLayout root with a MaterialButton, two
 * ImageViews and a TextView. inflate creates the tree, optionally adds it to parent, and passes it
 * to bind. bind finds the four children by id in order and throws a NullPointerException naming
 * the first missing one. The two-argument-plus-flag inflate is the only factory besides bind, so
 * callers always pass a parent or an explicit null.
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

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class SupportCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton buttonSupportPhone;

  @NonNull
  public final ImageView imageIconCall;

  @NonNull
  public final ImageView imageItemLogo;

  @NonNull
  public final TextView textSupportOperationTime;

  private SupportCallItemBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton buttonSupportPhone, @NonNull ImageView imageIconCall,
      @NonNull ImageView imageItemLogo, @NonNull TextView textSupportOperationTime) {
    this.root = root;
    this.buttonSupportPhone = buttonSupportPhone;
    this.imageIconCall = imageIconCall;
    this.imageItemLogo = imageItemLogo;
    this.textSupportOperationTime = textSupportOperationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SupportCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root while still using parent for layout
    // params; if attachToParent is true, addView below does the attaching.
    View root = inflater.inflate(R.layout.item_support_call, parent, false);
    if (attachToParent) {
      // addView runs before bind, so a missing child throws only after the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCallItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup exits this block with id naming that child. For example, if
    // buttonSupportPhone and imageIconCall are found but imageItemLogo is not, the message names
    // imageItemLogo and textSupportOperationTime is never searched for.
    missingId: {
      id = R.id.buttonSupportPhone;
      MaterialButton buttonSupportPhone = rootView.findViewById(id);
      if (buttonSupportPhone == null) {
        break missingId;
      }

      id = R.id.imageIconCall;
      ImageView imageIconCall = rootView.findViewById(id);
      if (imageIconCall == null) {
        break missingId;
      }

      id = R.id.imageItemLogo;
      ImageView imageItemLogo = rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      id = R.id.textSupportOperationTime;
      TextView textSupportOperationTime = rootView.findViewById(id);
      if (textSupportOperationTime == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another type throws ClassCastException here
      // after all four children were found.
      return new SupportCallItemBinding((ConstraintLayout) rootView, buttonSupportPhone,
          imageIconCall, imageItemLogo, textSupportOperationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
