/*
 * Binds the fragment_promo_leaflet layout: a LinearLayout root holding a TabLayout and a
 * ViewPager2. inflate builds the tree and passes it to bind, which finds both views by id and
 * throws a NullPointerException naming the first one missing. The binding only exposes the two
 * views, so any link between tabs and pages has to be made by whoever uses them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import sk.tesco.clubcard.R;

public final class PromoLeafletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout promoTabLayout;

  @NonNull
  public final ViewPager2 promotionsViewPager;

  private PromoLeafletBinding(@NonNull LinearLayout root, @NonNull TabLayout promoTabLayout,
      @NonNull ViewPager2 promotionsViewPager) {
    this.root = root;
    this.promoTabLayout = promoTabLayout;
    this.promotionsViewPager = promotionsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromoLeafletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoLeafletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root comes back rather than parent, while parent still supplies
    // layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.fragment_promo_leaflet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoLeafletBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With two lookups there are two failure cases: if promoTabLayout is missing, id is
    // R.id.promoTabLayout and the pager is never searched for; if only promotionsViewPager is
    // missing, the message names it.
    missingId: {
      id = R.id.promoTabLayout;
      TabLayout promoTabLayout = rootView.findViewById(id);
      if (promoTabLayout == null) {
        break missingId;
      }

      id = R.id.promotionsViewPager;
      ViewPager2 promotionsViewPager = rootView.findViewById(id);
      if (promotionsViewPager == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException here
      // instead of the missing-id exception.
      return new PromoLeafletBinding((LinearLayout) rootView, promoTabLayout, promotionsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
