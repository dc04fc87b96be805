/*
 * Binds the fragment_banners layout, a ConstraintLayout root holding a card and an
 * EndlessViewPager, into one object with typed fields. Both inflate overloads lead into bind. It
 * checks the card first and then the pager, and throws a NullPointerException naming the first one
 * missing rather than returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrara.clubcard.view.EndlessViewPager;

import sk.tesco.clubcard.R;

public final class BannersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardBanners;

  @NonNull
  public final EndlessViewPager viewPagerClubcardBanners;

  private BannersBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardBanners,
      @NonNull EndlessViewPager viewPagerClubcardBanners) {
    this.rootView = rootView;
    this.cardBanners = cardBanners;
    this.viewPagerClubcardBanners = viewPagerClubcardBanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the inflated root; attaching is a separate
    // addView. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannersBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardBanners;
      CardView cardBanners = rootView.findViewById(R.id.cardBanners);
      if (cardBanners == null) {
        break missingId;
      }

      id = R.id.viewPagerClubcardBanners;
      EndlessViewPager viewPagerClubcardBanners = rootView.findViewById(R.id.viewPagerClubcardBanners);
      if (viewPagerClubcardBanners == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though both child
      // lookups passed.
      return new BannersBinding((ConstraintLayout) rootView, cardBanners, viewPagerClubcardBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
