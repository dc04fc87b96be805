/*
 * Binds the fragment_preferences layout: a LinearLayout root with a user-info FrameLayout, a
 * ConstraintLayout, a menu RecyclerView, a NestedScrollView and a version TextView. inflate builds
 * the tree and passes it to bind. bind searches the whole tree for each child by id in declaration
 * order and fails on the first one missing. Because findViewById searches all descendants, the
 * children may sit at any depth, for example inside the scroll view, and still be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class PreferencesFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout containerPreferencesUserInfo;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final RecyclerView recyclerPreferencesMenu;

  @NonNull
  public final NestedScrollView scrollViewHomeFragment;

  @NonNull
  public final TextView textVersionInfo;

  private PreferencesFragmentBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout containerPreferencesUserInfo, @NonNull ConstraintLayout layoutData,
      @NonNull RecyclerView recyclerPreferencesMenu, @NonNull NestedScrollView scrollViewHomeFragment,
      @NonNull TextView textVersionInfo) {
    this.root = root;
    this.containerPreferencesUserInfo = containerPreferencesUserInfo;
    this.layoutData = layoutData;
    this.recyclerPreferencesMenu = recyclerPreferencesMenu;
    this.scrollViewHomeFragment = scrollViewHomeFragment;
    this.textVersionInfo = textVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built from the root's layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root instead of parent; the
    // optional attach is done by addView below.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child breaks out of this block with id set to that child's id. For example, if
    // containerPreferencesUserInfo and layoutData are found but recyclerPreferencesMenu is not,
    // the exception names recyclerPreferencesMenu and the last two views are never searched for.
    missingId: {
      id = R.id.containerPreferencesUserInfo;
      // findViewById is generic, so a view with this id but a different class throws
      // ClassCastException on assignment rather than taking the missing-id path.
      FrameLayout containerPreferencesUserInfo = rootView.findViewById(id);
      if (containerPreferencesUserInfo == null) {
        break missingId;
      }

      id = R.id.layoutData;
      ConstraintLayout layoutData = rootView.findViewById(id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.recyclerPreferencesMenu;
      RecyclerView recyclerPreferencesMenu = rootView.findViewById(id);
      if (recyclerPreferencesMenu == null) {
        break missingId;
      }

      id = R.id.scrollViewHomeFragment;
      NestedScrollView scrollViewHomeFragment = rootView.findViewById(id);
      if (scrollViewHomeFragment == null) {
        break missingId;
      }

      id = R.id.textVersionInfo;
      TextView textVersionInfo = rootView.findViewById(id);
      if (textVersionInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException only after
      // all five children were found.
      return new PreferencesFragmentBinding((LinearLayout) rootView,
          containerPreferencesUserInfo, layoutData, recyclerPreferencesMenu,
          scrollViewHomeFragment, textVersionInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
