/*
 * Holds the store detail screen's views under a LinearLayout root: a map, a favourite switch with
 * its limit message, name and address text, action icons, an expandable opening-hours section with
 * its arrow and list, a list of numbers, three guidelines and an info card. inflate delegates to
 * bind, which resolves twenty children in a fixed order and constructs the holder only when all
 * are present. The MapView is handed out as a plain reference, and nothing here forwards lifecycle
 * events to it, so the caller must do that.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import net.cachapa.expandablelayout.ExpandableLayout;

import sk.tesco.clubcard.R;

public final class StoreDetailBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout, so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineMapHorizontal;

  @NonNull
  public final Guideline guidelineMapHorizontalMargin;

  /**
   * Guidelines are zero-size positioning helpers, but bind still requires them, so removing one
   * from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imageIconCall;

  @NonNull
  public final ImageView imageIconNavigate;

  @NonNull
  public final ImageView imageIconTime;

  @NonNull
  public final ImageView imageListIconStore;

  @NonNull
  public final ImageView imageOpeningArrow;

  /**
   * Comes from a third-party expandable layout library; the binding only stores it, so expanding
   * and collapsing the opening hours is driven by whoever holds the binding.
   */
  @NonNull
  public final ExpandableLayout layoutOpenHours;

  /**
   * A Google Maps SDK MapView only renders once its host forwards lifecycle calls such as onCreate
   * and onResume, and this class makes none of those calls.
   */
  @NonNull
  public final MapView mapViewStore;

  /**
   * Both RecyclerViews are bound without adapters or layout managers; those must be set before
   * they show any rows.
   */
  @NonNull
  public final RecyclerView recyclerOpenHours;

  @NonNull
  public final RecyclerView recyclerStoreNumbers;

  @NonNull
  public final SwitchCompat switchFavouriteStore;

  @NonNull
  public final TextView textDetailFavStoreLimitReached;

  @NonNull
  public final TextView textDetailStoreAddress;

  @NonNull
  public final TextView textDetailStoreName;

  @NonNull
  public final TextView textFavouriteShop;

  @NonNull
  public final TextView textStoreOpenInfo;

  @NonNull
  public final TextView textTitleOpenHours;

  @NonNull
  public final CardView viewCardInfo;

  /**
   * Only bind calls this private constructor, after checking every argument; it stores references
   * and does no other work.
   */
  private StoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guidelineMapHorizontal, @NonNull Guideline guidelineMapHorizontalMargin,
      @NonNull Guideline guidelineStart, @NonNull ImageView imageIconCall,
      @NonNull ImageView imageIconNavigate, @NonNull ImageView imageIconTime,
      @NonNull ImageView imageListIconStore, @NonNull ImageView imageOpeningArrow,
      @NonNull ExpandableLayout layoutOpenHours, @NonNull MapView mapViewStore,
      @NonNull RecyclerView recyclerOpenHours, @NonNull RecyclerView recyclerStoreNumbers,
      @NonNull SwitchCompat switchFavouriteStore,
      @NonNull TextView textDetailFavStoreLimitReached, @NonNull TextView textDetailStoreAddress,
      @NonNull TextView textDetailStoreName, @NonNull TextView textFavouriteShop,
      @NonNull TextView textStoreOpenInfo, @NonNull TextView textTitleOpenHours,
      @NonNull CardView viewCardInfo) {
    this.rootView = rootView;
    this.guidelineMapHorizontal = guidelineMapHorizontal;
    this.guidelineMapHorizontalMargin = guidelineMapHorizontalMargin;
    this.guidelineStart = guidelineStart;
    this.imageIconCall = imageIconCall;
    this.imageIconNavigate = imageIconNavigate;
    this.imageIconTime = imageIconTime;
    this.imageListIconStore = imageListIconStore;
    this.imageOpeningArrow = imageOpeningArrow;
    this.layoutOpenHours = layoutOpenHours;
    this.mapViewStore = mapViewStore;
    this.recyclerOpenHours = recyclerOpenHours;
    this.recyclerStoreNumbers = recyclerStoreNumbers;
    this.switchFavouriteStore = switchFavouriteStore;
    this.textDetailFavStoreLimitReached = textDetailFavStoreLimitReached;
    this.textDetailStoreAddress = textDetailStoreAddress;
    this.textDetailStoreName = textDetailStoreName;
    this.textFavouriteShop = textFavouriteShop;
    this.textStoreOpenInfo = textStoreOpenInfo;
    this.textTitleOpenHours = textTitleOpenHours;
    this.viewCardInfo = viewCardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not resolved; prefer the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true, the addView below
    // attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // A break leaves this block with id set to the view just looked up, giving one throw for
    // twenty checks. Lookups run in field order, so if both imageIconTime and viewCardInfo are
    // absent, the message names only imageIconTime, the sixth lookup.
    missingId: {
      id = R.id.guidelineMapHorizontal;
      Guideline guidelineMapHorizontal = rootView.findViewById(id);
      if (guidelineMapHorizontal == null) {
        break missingId;
      }

      id = R.id.guidelineMapHorizontalMargin;
      Guideline guidelineMapHorizontalMargin = rootView.findViewById(id);
      if (guidelineMapHorizontalMargin == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.imageIconCall;
      ImageView imageIconCall = rootView.findViewById(id);
      if (imageIconCall == null) {
        break missingId;
      }

      id = R.id.imageIconNavigate;
      ImageView imageIconNavigate = rootView.findViewById(id);
      if (imageIconNavigate == null) {
        break missingId;
      }

      id = R.id.imageIconTime;
      ImageView imageIconTime = rootView.findViewById(id);
      if (imageIconTime == null) {
        break missingId;
      }

      id = R.id.imageListIconStore;
      ImageView imageListIconStore = rootView.findViewById(id);
      if (imageListIconStore == null) {
        break missingId;
      }

      id = R.id.imageOpeningArrow;
      ImageView imageOpeningArrow = rootView.findViewById(id);
      if (imageOpeningArrow == null) {
        break missingId;
      }

      id = R.id.layoutOpenHours;
      // findViewById searches every descendant of rootView, so views nested inside the
      // ExpandableLayout are found from the root as well.
      ExpandableLayout layoutOpenHours = rootView.findViewById(id);
      if (layoutOpenHours == null) {
        break missingId;
      }

      id = R.id.mapViewStore;
      MapView mapViewStore = rootView.findViewById(id);
      if (mapViewStore == null) {
        break missingId;
      }

      id = R.id.recyclerOpenHours;
      RecyclerView recyclerOpenHours = rootView.findViewById(id);
      if (recyclerOpenHours == null) {
        break missingId;
      }

      id = R.id.recyclerStoreNumbers;
      RecyclerView recyclerStoreNumbers = rootView.findViewById(id);
      if (recyclerStoreNumbers == null) {
        break missingId;
      }

      id = R.id.switchFavouriteStore;
      SwitchCompat switchFavouriteStore = rootView.findViewById(id);
      if (switchFavouriteStore == null) {
        break missingId;
      }

      id = R.id.textDetailFavStoreLimitReached;
      // Presence in the layout is what counts; a view set to GONE is still found by findViewById,
      // so visibility never triggers the exception.
      TextView textDetailFavStoreLimitReached = rootView.findViewById(id);
      if (textDetailFavStoreLimitReached == null) {
        break missingId;
      }

      id = R.id.textDetailStoreAddress;
      TextView textDetailStoreAddress = rootView.findViewById(id);
      if (textDetailStoreAddress == null) {
        break missingId;
      }

      id = R.id.textDetailStoreName;
      TextView textDetailStoreName = rootView.findViewById(id);
      if (textDetailStoreName == null) {
        break missingId;
      }

      id = R.id.textFavouriteShop;
      TextView textFavouriteShop = rootView.findViewById(id);
      if (textFavouriteShop == null) {
        break missingId;
      }

      id = R.id.textStoreOpenInfo;
      TextView textStoreOpenInfo = rootView.findViewById(id);
      if (textStoreOpenInfo == null) {
        break missingId;
      }

      id = R.id.textTitleOpenHours;
      TextView textTitleOpenHours = rootView.findViewById(id);
      if (textTitleOpenHours == null) {
        break missingId;
      }

      id = R.id.viewCardInfo;
      CardView viewCardInfo = rootView.findViewById(id);
      if (viewCardInfo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, and it is reached only after all
      // twenty lookups succeed.
      return new StoreDetailBinding((LinearLayout) rootView, guidelineMapHorizontal,
          guidelineMapHorizontalMargin, guidelineStart, imageIconCall, imageIconNavigate,
          imageIconTime, imageListIconStore, imageOpeningArrow, layoutOpenHours, mapViewStore,
          recyclerOpenHours, recyclerStoreNumbers, switchFavouriteStore,
          textDetailFavStoreLimitReached, textDetailStoreAddress, textDetailStoreName,
          textFavouriteShop, textStoreOpenInfo, textTitleOpenHours, viewCardInfo);
    }
    // The message uses the full resource name, such as package:id/mapViewStore when the map is
    // absent, so the missing view can be traced back to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
