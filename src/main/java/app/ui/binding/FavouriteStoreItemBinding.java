/*
 * Holds typed references to the root and eight child views of a favourite-store list item: a
 * switch, two icons, three texts and two layout helpers. The single inflate method inflates the
 * layout and passes it to bind. bind can also wrap a view inflated elsewhere, such as one a list
 * reuses. bind resolves every child before it calls the private constructor, so every public field
 * on a built instance is non-null, and an absent view ends in an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class FavouriteStoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageIconArrow;

  @NonNull
  public final ImageView imageListIconStore;

  @NonNull
  public final SwitchCompat switchFavouriteStore;

  @NonNull
  public final TextView textFavouriteShop;

  @NonNull
  public final TextView textListStoreAddress;

  @NonNull
  public final TextView textListStoreName;

  /**
   * Only bind calls this constructor, after it has checked each argument for null.
   */
  private FavouriteStoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageIconArrow,
      @NonNull ImageView imageListIconStore, @NonNull SwitchCompat switchFavouriteStore,
      @NonNull TextView textFavouriteShop, @NonNull TextView textListStoreAddress,
      @NonNull TextView textListStoreName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guidelineStart = guidelineStart;
    this.imageIconArrow = imageIconArrow;
    this.imageListIconStore = imageListIconStore;
    this.switchFavouriteStore = switchFavouriteStore;
    this.textFavouriteShop = textFavouriteShop;
    this.textListStoreAddress = textListStoreAddress;
    this.textListStoreName = textListStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavouriteStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, when given, only supplies
    // layout params, and the explicit addView below needs a non-null parent if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_favourite_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavouriteStoreItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Lookups run in declared order and stop at the first null; id then still holds that view's
    // id. For example, if the first four resolve and the switch does not, id is
    // R.id.switchFavouriteStore.
    missingId: {
      id = R.id.barrier;
      // Barrier and Guideline are matched by id too, so removing either from the layout makes bind
      // fail even though neither draws anything.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageIconArrow;
      ImageView imageIconArrow = rootView.findViewById(id);
      if (imageIconArrow == null) {
        break missingId;
      }

      id = R.id.imageListIconStore;
      ImageView imageListIconStore = rootView.findViewById(id);
      if (imageListIconStore == null) {
        break missingId;
      }

      id = R.id.switchFavouriteStore;
      SwitchCompat switchFavouriteStore = rootView.findViewById(id);
      if (switchFavouriteStore == null) {
        break missingId;
      }

      id = R.id.textFavouriteShop;
      TextView textFavouriteShop = rootView.findViewById(id);
      if (textFavouriteShop == null) {
        break missingId;
      }

      id = R.id.textListStoreAddress;
      TextView textListStoreAddress = rootView.findViewById(id);
      if (textListStoreAddress == null) {
        break missingId;
      }

      id = R.id.textListStoreName;
      TextView textListStoreName = rootView.findViewById(id);
      if (textListStoreName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new FavouriteStoreItemBinding((ConstraintLayout) rootView, barrier, guidelineStart,
          imageIconArrow, imageListIconStore, switchFavouriteStore, textFavouriteShop,
          textListStoreAddress, textListStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
