/*
 * Binds an already inflated sheet with a button, a handle image and a store RecyclerView; the root
 * ConstraintLayout is stored twice, as rootView and as content. bind casts the root before any
 * lookup, then checks the button, the handle and the list in that order.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import sk.tesco.clubcard.R;

public final class VelnoRaSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton velnoRaButton;

  @NonNull
  public final AppCompatImageView handleImage;

  @NonNull
  public final RecyclerView moreStoresList;

  private VelnoRaSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull MaterialButton velnoRaButton,
      @NonNull AppCompatImageView handleImage, @NonNull RecyclerView moreStoresList) {
    this.rootView = rootView;
    this.content = content;
    this.velnoRaButton = velnoRaButton;
    this.handleImage = handleImage;
    this.moreStoresList = moreStoresList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelnoRaSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // child is checked, rather than the missing-view exception.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.buttonVelnoRa;
      MaterialButton velnoRaButton = rootView.findViewById(id);
      if (velnoRaButton == null) {
        break missingId;
      }

      // Uses the same imageViewHandle id as the shop filter sheet; findViewById searches only
      // within this root, so the two sheets do not clash.
      id = R.id.imageViewHandle;
      AppCompatImageView handleImage = rootView.findViewById(id);
      if (handleImage == null) {
        break missingId;
      }

      id = R.id.recyclerMoreStores;
      RecyclerView moreStoresList = rootView.findViewById(id);
      if (moreStoresList == null) {
        break missingId;
      }

      return new VelnoRaSheetBinding((ConstraintLayout) rootView, content,
          velnoRaButton, handleImage, moreStoresList);
    }
    // id names the first failed lookup, for example recyclerMoreStores when only the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
