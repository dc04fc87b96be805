/*
 * Binds item_support_address, a ConstraintLayout item with a logo image, a title and two address
 * text lines. It offers only the three-argument inflate, so callers always name a parent and
 * whether to attach; that inflate passes the new tree to bind, which verifies the four children in
 * order.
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

public final class SupportAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItemLogo;

  @NonNull
  public final TextView textAddressLine1;

  @NonNull
  public final TextView textAddressLine2;

  @NonNull
  public final TextView textAddressTitle;

  private SupportAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemLogo, @NonNull TextView textAddressLine1,
      @NonNull TextView textAddressLine2, @NonNull TextView textAddressTitle) {
    this.rootView = rootView;
    this.imageItemLogo = imageItemLogo;
    this.textAddressLine1 = textAddressLine1;
    this.textAddressLine2 = textAddressLine2;
    this.textAddressTitle = textAddressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false applies the parent's layout params while leaving
    // attachment to the addView call; passing a null parent with attachToParent true would make
    // that call fail.
    View root = inflater.inflate(R.layout.item_support_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageItemLogo;
      ImageView imageItemLogo = rootView.findViewById(id);
      if (imageItemLogo == null) {
        break missingId;
      }

      id = R.id.textAddressLine1;
      TextView textAddressLine1 = rootView.findViewById(id);
      if (textAddressLine1 == null) {
        break missingId;
      }

      id = R.id.textAddressLine2;
      TextView textAddressLine2 = rootView.findViewById(id);
      if (textAddressLine2 == null) {
        break missingId;
      }

      id = R.id.textAddressTitle;
      TextView textAddressTitle = rootView.findViewById(id);
      if (textAddressTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; if the root is not a ConstraintLayout the
      // cast throws instead of the missing-view exception.
      return new SupportAddressBinding((ConstraintLayout) rootView, imageItemLogo, textAddressLine1,
          textAddressLine2, textAddressTitle);
    }
    // When both address lines are missing, only textAddressLine1 is reported, because the block
    // exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
