/*
 * Wraps the item_communication layout in typed references to its root ConstraintLayout, a
 * MaterialCardView and an AppCompatImageView. inflate builds the view tree and passes it to bind.
 * bind looks up both children by id and either returns a binding or throws. Callers that already
 * hold a view can call bind directly. All references are final, so a binding always points at the
 * views it found when it was created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import sk.tesco.clubcard.R;

public final class CommunicationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardCommunication;

  @NonNull
  public final AppCompatImageView imageCommunication;

  private CommunicationItemBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCardView cardCommunication, @NonNull AppCompatImageView imageCommunication) {
    this.root = root;
    this.cardCommunication = cardCommunication;
    this.imageCommunication = imageCommunication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommunicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent produce layout params for the root's
    // layout_ attributes, and makes inflate return the new root instead of the parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.item_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cardCommunication;
      MaterialCardView cardCommunication = rootView.findViewById(id);
      if (cardCommunication == null) {
        break missingId;
      }

      id = R.id.imageCommunication;
      AppCompatImageView imageCommunication = rootView.findViewById(id);
      if (imageCommunication == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException, after both children were already found.
      return new CommunicationItemBinding((ConstraintLayout) rootView, cardCommunication,
          imageCommunication);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
