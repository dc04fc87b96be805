/*
 * Binds the fragment_promotions layout, a LinearLayout root whose descendants include an
 * AppBarLayout, a CollapsingToolbarLayout, a SwipeRefreshLayout, two RecyclerViews, a
 * NestedScrollView, text and image views, and two included sub-layouts. inflate creates the view
 * tree detached and hands it to bind. bind finds each child by id in a fixed order, wraps the two
 * included layouts in their own binding classes, and either returns a binding with every reference
 * set or throws naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import sk.tesco.clubcard.R;

public final class PromotionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarPromotions;

  /**
   * Not a view but a nested binding built from the view found under R.id.bottomSheetPromotions;
   * reach the sheet's own children through it.
   */
  @NonNull
  public final ShopFilterSheetBinding bottomSheetPromotions;

  @NonNull
  public final CollapsingToolbarLayout collapsingPromotions;

  @NonNull
  public final NestedScrollView groupEmptyPromotions;

  @NonNull
  public final AppCompatImageView imagePlaceholderNoPromotions;

  @NonNull
  public final ConstraintLayout layoutCollapsing;

  /**
   * Likewise a nested binding, built from the view found under R.id.layoutPromotionError.
   */
  @NonNull
  public final PlaceholderPromotionsBinding layoutPromotionError;

  @NonNull
  public final RecyclerView recyclerPromotionCategories;

  @NonNull
  public final RecyclerView recyclerPromotions;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPromotions;

  @NonNull
  public final TextView textCategoryTitle;

  @NonNull
  public final TextView textNoPromotions;

  private PromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarPromotions,
      @NonNull ShopFilterSheetBinding bottomSheetPromotions,
      @NonNull CollapsingToolbarLayout collapsingPromotions,
      @NonNull NestedScrollView groupEmptyPromotions,
      @NonNull AppCompatImageView imagePlaceholderNoPromotions,
      @NonNull ConstraintLayout layoutCollapsing,
      @NonNull PlaceholderPromotionsBinding layoutPromotionError,
      @NonNull RecyclerView recyclerPromotionCategories,
      @NonNull RecyclerView recyclerPromotions,
      @NonNull SwipeRefreshLayout swipeRefreshPromotions, @NonNull TextView textCategoryTitle,
      @NonNull TextView textNoPromotions) {
    this.rootView = rootView;
    this.appBarPromotions = appBarPromotions;
    this.bottomSheetPromotions = bottomSheetPromotions;
    this.collapsingPromotions = collapsingPromotions;
    this.groupEmptyPromotions = groupEmptyPromotions;
    this.imagePlaceholderNoPromotions = imagePlaceholderNoPromotions;
    this.layoutCollapsing = layoutCollapsing;
    this.layoutPromotionError = layoutPromotionError;
    this.recyclerPromotionCategories = recyclerPromotionCategories;
    this.recyclerPromotions = recyclerPromotions;
    this.swipeRefreshPromotions = swipeRefreshPromotions;
    this.textCategoryTitle = textCategoryTitle;
    this.textNoPromotions = textNoPromotions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent throws NullPointerException at addView; otherwise the
    // parent is used only to derive the root's layout params.
    View root = inflater.inflate(R.layout.fragment_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last looked-up id.
    int id;
    missingId: {
      // A lookup that finds a view of another class throws ClassCastException at the assignment
      // rather than reaching the missing-id error.
      id = R.id.appBarPromotions;
      AppBarLayout appBarPromotions = rootView.findViewById(id);
      if (appBarPromotions == null) {
        break missingId;
      }

      id = R.id.bottomSheetPromotions;
      // Looked up as a plain View, since it is handed whole to the nested binding below rather
      // than stored itself.
      View bottomSheetPromotions = rootView.findViewById(id);
      if (bottomSheetPromotions == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out of this method before later ids are checked.
      ShopFilterSheetBinding binding_bottomSheetPromotions = ShopFilterSheetBinding.bind(bottomSheetPromotions);

      id = R.id.collapsingPromotions;
      CollapsingToolbarLayout collapsingPromotions = rootView.findViewById(id);
      if (collapsingPromotions == null) {
        break missingId;
      }

      id = R.id.groupEmptyPromotions;
      NestedScrollView groupEmptyPromotions = rootView.findViewById(id);
      if (groupEmptyPromotions == null) {
        break missingId;
      }

      id = R.id.imagePlaceholderNoPromotions;
      AppCompatImageView imagePlaceholderNoPromotions = rootView.findViewById(id);
      if (imagePlaceholderNoPromotions == null) {
        break missingId;
      }

      id = R.id.layoutCollapsing;
      ConstraintLayout layoutCollapsing = rootView.findViewById(id);
      if (layoutCollapsing == null) {
        break missingId;
      }

      id = R.id.layoutPromotionError;
      View layoutPromotionError = rootView.findViewById(id);
      if (layoutPromotionError == null) {
        break missingId;
      }
      // Same pattern for the error placeholder: the id is checked for null here, then the
      // sub-layout's own children are resolved by its binding class.
      PlaceholderPromotionsBinding binding_layoutPromotionError = PlaceholderPromotionsBinding.bind(layoutPromotionError);

      id = R.id.recyclerPromotionCategories;
      RecyclerView recyclerPromotionCategories = rootView.findViewById(id);
      if (recyclerPromotionCategories == null) {
        break missingId;
      }

      id = R.id.recyclerPromotions;
      RecyclerView recyclerPromotions = rootView.findViewById(id);
      if (recyclerPromotions == null) {
        break missingId;
      }

      id = R.id.swipeRefreshPromotions;
      SwipeRefreshLayout swipeRefreshPromotions = rootView.findViewById(id);
      if (swipeRefreshPromotions == null) {
        break missingId;
      }

      id = R.id.textCategoryTitle;
      TextView textCategoryTitle = rootView.findViewById(id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      id = R.id.textNoPromotions;
      TextView textNoPromotions = rootView.findViewById(id);
      if (textNoPromotions == null) {
        break missingId;
      }

      // Both nested bindings are passed in place of their raw views; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new PromotionsBinding((LinearLayout) rootView, appBarPromotions,
          binding_bottomSheetPromotions, collapsingPromotions, groupEmptyPromotions,
          imagePlaceholderNoPromotions, layoutCollapsing, binding_layoutPromotionError,
          recyclerPromotionCategories, recyclerPromotions, swipeRefreshPromotions, textCategoryTitle,
          textNoPromotions);
    }
    // Reached only by a break, so id holds the first lookup that returned null; getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
