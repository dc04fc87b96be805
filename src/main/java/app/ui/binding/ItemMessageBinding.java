/*
 * Holds the views of one message row: a LinearLayout root, two guidelines, three image views and
 * two text views. inflate creates the item layout detached, adds it to parent when asked and hands
 * it to bind. bind finds seven of the views by ID and takes the eighth, contentLayout, from the
 * root itself. Only the three-argument inflate exists, so callers always pass a parent argument,
 * which may be null only when attachToParent is false.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind fills both from the root, so it can never be
   * the view reported as missing.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView iconMessageDelete;

  @NonNull
  public final AppCompatImageView iconNotification;

  @NonNull
  public final AppCompatImageView imageTescoInitialLogo;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView iconMessageDelete, @NonNull AppCompatImageView iconNotification,
      @NonNull AppCompatImageView imageTescoInitialLogo, @NonNull TextView textName,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.iconMessageDelete = iconMessageDelete;
    this.iconNotification = iconNotification;
    this.imageTescoInitialLogo = imageTescoInitialLogo;
    this.textName = textName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can build the row's layout params
    // from it, while the returned view stays the row root rather than the parent.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // IDs are checked in the order below, and the first absent one ends the block with id still
    // set to it. For example, for a row lacking both iconNotification and textTime, the
    // iconNotification ID is reported.
    missingId: {
      id = R.id.guidelineEnd;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iconMessageDelete;
      AppCompatImageView iconMessageDelete = (AppCompatImageView) rootView.findViewById(id);
      if (iconMessageDelete == null) {
        break missingId;
      }

      id = R.id.iconNotification;
      AppCompatImageView iconNotification = (AppCompatImageView) rootView.findViewById(id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.imageTescoInitialLogo;
      AppCompatImageView imageTescoInitialLogo = (AppCompatImageView) rootView.findViewById(id);
      if (imageTescoInitialLogo == null) {
        break missingId;
      }

      // No findViewById and no id update happen here; the root is cast directly. A root that is
      // not a LinearLayout therefore throws ClassCastException at this point, after the five
      // earlier lookups and before textName and textTime are checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.textName;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, contentLayout, guidelineEnd,
          guidelineStart, iconMessageDelete, iconNotification, imageTescoInitialLogo, textName,
          textTime);
    }
    // Reached only through a break, with id naming the missing view; getResourceName supplies the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
