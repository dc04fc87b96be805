/*
 * Binds a message section item whose whole layout is a single TextView, exposing that view both as
 * the root and as title. inflate inflates the item detached, adds it to the parent on request, and
 * delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

public final class ItemMessageSectionBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView title;

  private ItemMessageSectionBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.root = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSectionBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup runs that would fail first; a null root raises
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the section title itself.
    TextView title = (TextView) rootView;

    return new ItemMessageSectionBinding((TextView) rootView, title);
  }
}
