/*
 * Holds typed references to the messages list layout under a LinearLayout root: a progress bar, a
 * RecyclerView and a nested binding built from the view with ID layoutNoMessages. bind finds each
 * view in order and builds the nested binding as soon as its root view is found. If any lookup
 * returns null, it throws with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `fragment_messages_list.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class MessagesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; its root is the view found by ID layoutNoMessages, even
     * though the field name differs.
     */
    @NonNull
    public final NoMessagesBinding noMessagesLayout;

    @NonNull
    public final ProgressBar progressMessages;

    @NonNull
    public final RecyclerView recyclerMessages;

    private MessagesListBinding(@NonNull LinearLayout rootView,
                                @NonNull NoMessagesBinding noMessagesLayout,
                                @NonNull ProgressBar progressMessages,
                                @NonNull RecyclerView recyclerMessages) {
        this.rootView = rootView;
        this.noMessagesLayout = noMessagesLayout;
        this.progressMessages = progressMessages;
        this.recyclerMessages = recyclerMessages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from returning parent; attaching happens below only when
        // requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_messages_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagesListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up as a plain View because only NoMessagesBinding.bind uses it, and that call
            // sets whatever type it needs.
            View layoutNoMessages = rootView.findViewById(R.id.layoutNoMessages);
            if (layoutNoMessages == null) {
                id = R.id.layoutNoMessages;
                break missingId;
            }
            // Runs before progressMessages and recyclerMessages are checked, so anything
            // NoMessagesBinding.bind throws surfaces ahead of a missing-view error for those two.
            NoMessagesBinding binding_noMessagesLayout = NoMessagesBinding.bind(layoutNoMessages);
            ProgressBar progressMessages = rootView.findViewById(R.id.progressMessages);
            if (progressMessages == null) {
                id = R.id.progressMessages;
                break missingId;
            }
            RecyclerView recyclerMessages = rootView.findViewById(R.id.recyclerMessages);
            if (recyclerMessages == null) {
                id = R.id.recyclerMessages;
                break missingId;
            }
            // Reached only when all three lookups succeeded; a root that is not a LinearLayout
            // fails the cast with ClassCastException.
            return new MessagesListBinding((LinearLayout) rootView, binding_noMessagesLayout,
                    progressMessages, recyclerMessages);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
