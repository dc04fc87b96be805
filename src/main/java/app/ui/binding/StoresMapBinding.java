/*
 * Binds the stores map screen: a MapView plus a bottom sheet whose own views are wrapped in a
 * nested VelnoRaSheetBinding. bind finds the bottom sheet's view by ID and hands it to
 * VelnoRaSheetBinding.bind, then finds the map, throwing with the resource name of whichever of
 * the two IDs is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import sk.tesco.clubcard.R;

public final class StoresMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VelnoRaSheetBinding bottomSheet;

  @NonNull
  public final MapView mapViewStores;

  private StoresMapBinding(@NonNull LinearLayout rootView,
      @NonNull VelnoRaSheetBinding bottomSheet, @NonNull MapView mapViewStores) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.mapViewStores = mapViewStores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoresMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoresMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stores_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoresMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Found as a plain View with no cast, since it is only handed to the nested binding's bind.
      View bottomSheet;
      id = R.id.bottomSheet;
      bottomSheet = rootView.findViewById(id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the map lookup, so anything it throws leaves this method first
      // and the map ID is never checked in that case.
      VelnoRaSheetBinding bindingBottomSheet = VelnoRaSheetBinding.bind(bottomSheet);

      id = R.id.mapViewStores;
      MapView mapViewStores = (MapView) rootView.findViewById(id);
      if (mapViewStores == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails last with ClassCastException.
      return new StoresMapBinding((LinearLayout) rootView, bindingBottomSheet, mapViewStores);
    }
    // Reached only via a break, with id naming either the bottom sheet or the map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
