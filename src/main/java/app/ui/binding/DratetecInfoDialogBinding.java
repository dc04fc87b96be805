/*
 * Binds the dialog_dratetec_info layout to typed fields: a banner image, a prize LinearLayout, a
 * RecyclerView and four TextViews. Either inflate overload builds the tree and passes it to bind;
 * the one-argument form passes no parent and never attaches. bind finds the seven children by id
 * in a fixed order and builds the binding only when all are present, otherwise it throws naming
 * the first missing id. Fields are final and set once by the private constructor, so a new view
 * tree needs a new binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * Typed references for dialog_dratetec_info. getRoot returns the NestedScrollView itself, not
 * whatever layout it wraps, so scrolling callers act on the outer view.
 */
public final class DratetecInfoDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatImageView imageDratetecInfoBanner;

  @NonNull
  public final LinearLayout layoutDratetecPrizes;

  @NonNull
  public final RecyclerView recyclerDratetecPrices;

  @NonNull
  public final TextView textDratetecInfoMessage;

  @NonNull
  public final TextView textDratetecInfoTitle;

  @NonNull
  public final TextView textDratetecLetsPlay;

  @NonNull
  public final TextView textDratetecPrizesTitle;

  private DratetecInfoDialogBinding(@NonNull NestedScrollView root,
      @NonNull AppCompatImageView imageDratetecInfoBanner, @NonNull LinearLayout layoutDratetecPrizes,
      @NonNull RecyclerView recyclerDratetecPrices, @NonNull TextView textDratetecInfoMessage,
      @NonNull TextView textDratetecInfoTitle, @NonNull TextView textDratetecLetsPlay,
      @NonNull TextView textDratetecPrizesTitle) {
    this.root = root;
    this.imageDratetecInfoBanner = imageDratetecInfoBanner;
    this.layoutDratetecPrizes = layoutDratetecPrizes;
    this.recyclerDratetecPrices = recyclerDratetecPrices;
    this.textDratetecInfoMessage = textDratetecInfoMessage;
    this.textDratetecInfoTitle = textDratetecInfoTitle;
    this.textDratetecLetsPlay = textDratetecLetsPlay;
    this.textDratetecPrizesTitle = textDratetecPrizesTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DratetecInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes stay unapplied until a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DratetecInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so inflate returns the new root
    // rather than the parent, and parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.dialog_dratetec_info, parent, false);
    if (attachToParent) {
      // addView runs before bind, so when a child is missing the root is already attached to
      // parent at the moment the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DratetecInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check jumps past the return to the error code below, with id still holding
    // the id that failed. For example, if the banner and prize layout are found but
    // recyclerDratetecPrices is not, id is R.id.recyclerDratetecPrices and the four TextViews are
    // never looked up.
    missingId: {
      id = R.id.imageDratetecInfoBanner;
      AppCompatImageView imageDratetecInfoBanner = rootView.findViewById(id);
      if (imageDratetecInfoBanner == null) {
        break missingId;
      }

      id = R.id.layoutDratetecPrizes;
      LinearLayout layoutDratetecPrizes = rootView.findViewById(id);
      if (layoutDratetecPrizes == null) {
        break missingId;
      }

      id = R.id.recyclerDratetecPrices;
      RecyclerView recyclerDratetecPrices = rootView.findViewById(id);
      if (recyclerDratetecPrices == null) {
        break missingId;
      }

      id = R.id.textDratetecInfoMessage;
      TextView textDratetecInfoMessage = rootView.findViewById(id);
      if (textDratetecInfoMessage == null) {
        break missingId;
      }

      id = R.id.textDratetecInfoTitle;
      TextView textDratetecInfoTitle = rootView.findViewById(id);
      if (textDratetecInfoTitle == null) {
        break missingId;
      }

      id = R.id.textDratetecLetsPlay;
      TextView textDratetecLetsPlay = rootView.findViewById(id);
      if (textDratetecLetsPlay == null) {
        break missingId;
      }

      id = R.id.textDratetecPrizesTitle;
      TextView textDratetecPrizesTitle = rootView.findViewById(id);
      if (textDratetecPrizesTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a NestedScrollView; another root type throws
      // ClassCastException here after all seven lookups succeeded.
      return new DratetecInfoDialogBinding((NestedScrollView) rootView, imageDratetecInfoBanner,
          layoutDratetecPrizes, recyclerDratetecPrices, textDratetecInfoMessage, textDratetecInfoTitle,
          textDratetecLetsPlay, textDratetecPrizesTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends in id/
    // followed by the missing entry, such as id/textDratetecLetsPlay; an id with no resource
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
