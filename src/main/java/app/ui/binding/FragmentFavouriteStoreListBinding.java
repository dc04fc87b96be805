/*
 * Binds fragment_favourite_store_list: a LinearLayout root holding a RecyclerView and an
 * empty-state group made of a ConstraintLayout, an image and a text. inflate builds the tree and
 * passes it to bind, which finds the four children by id in a fixed order and either returns a
 * binding holding all of them or throws. The binding only holds references; showing or hiding the
 * empty state is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class FragmentFavouriteStoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imagePlaceholderEmptyFavoriteStoreList;

  @NonNull
  public final ConstraintLayout layoutEmptyListOfFavoriteStores;

  @NonNull
  public final RecyclerView recyclerVelnoRa;

  @NonNull
  public final TextView textEmptyFavoriteStoreList;

  private FragmentFavouriteStoreListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imagePlaceholderEmptyFavoriteStoreList,
      @NonNull ConstraintLayout layoutEmptyListOfFavoriteStores,
      @NonNull RecyclerView recyclerVelnoRa, @NonNull TextView textEmptyFavoriteStoreList) {
    this.rootView = rootView;
    this.imagePlaceholderEmptyFavoriteStoreList = imagePlaceholderEmptyFavoriteStoreList;
    this.layoutEmptyListOfFavoriteStores = layoutEmptyListOfFavoriteStores;
    this.recyclerVelnoRa = recyclerVelnoRa;
    this.textEmptyFavoriteStoreList = textEmptyFavoriteStoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it returns parent instead
    // of the new root, and bind would then search the wrong tree; parent still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_favourite_store_list, parent, false);
    if (attachToParent) {
      // Adding the view by hand gives the same tree as attaching during inflate while root stays
      // the layout's own root; parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteStoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imagePlaceholderEmptyFavoriteStoreList;
      // findViewById checks rootView itself and all its descendants; a view with this id but
      // another type throws ClassCastException here instead of the missing-view exception.
      AppCompatImageView imagePlaceholderEmptyFavoriteStoreList = (AppCompatImageView) rootView.findViewById(id);
      if (imagePlaceholderEmptyFavoriteStoreList == null) {
        break missingId;
      }

      id = R.id.layoutEmptyListOfFavoriteStores;
      ConstraintLayout layoutEmptyListOfFavoriteStores = (ConstraintLayout) rootView.findViewById(id);
      if (layoutEmptyListOfFavoriteStores == null) {
        break missingId;
      }

      id = R.id.recyclerVelnoRa;
      RecyclerView recyclerVelnoRa = (RecyclerView) rootView.findViewById(id);
      if (recyclerVelnoRa == null) {
        break missingId;
      }

      id = R.id.textEmptyFavoriteStoreList;
      TextView textEmptyFavoriteStoreList = (TextView) rootView.findViewById(id);
      if (textEmptyFavoriteStoreList == null) {
        break missingId;
      }

      return new FragmentFavouriteStoreListBinding((LinearLayout) rootView,
          imagePlaceholderEmptyFavoriteStoreList, layoutEmptyListOfFavoriteStores,
          recyclerVelnoRa, textEmptyFavoriteStoreList);
    }
    // getResourceName returns the full name in package:id/entry form, so a missing recycler gives
    // a message ending in :id/recyclerVelnoRa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
