/*
 * Holds typed references to the message detail layout under a LinearLayout root: two
 * MaterialButtons, an image view, a LoadingView and two text views. inflate creates the layout and
 * hands its root to bind. bind checks each ID in order and builds the binding only if every view
 * is present; otherwise it throws with the resource name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrara.clubcard.view.loading.LoadingView;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `fragment_messages_detail.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class MessagesDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The back and redirect buttons are both MaterialButton, so swapping them in the constructor
     * call would still compile yet bind each field to the other button.
     */
    @NonNull
    public final MaterialButton buttonMessageBack;

    @NonNull
    public final MaterialButton buttonMessageRedirect;

    @NonNull
    public final ImageView imageMessage;

    /**
     * Typed as LoadingView, so the view with ID loadingViewMessage must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LoadingView loadingViewMessage;

    @NonNull
    public final TextView textMessageDetailBody;

    @NonNull
    public final TextView textMessageDetailTitle;

    private MessagesDetailFragmentBinding(@NonNull LinearLayout rootView,
                                          @NonNull MaterialButton buttonMessageBack,
                                          @NonNull MaterialButton buttonMessageRedirect,
                                          @NonNull ImageView imageMessage,
                                          @NonNull LoadingView loadingViewMessage,
                                          @NonNull TextView textMessageDetailBody,
                                          @NonNull TextView textMessageDetailTitle) {
        this.rootView = rootView;
        this.buttonMessageBack = buttonMessageBack;
        this.buttonMessageRedirect = buttonMessageRedirect;
        this.imageMessage = imageMessage;
        this.loadingViewMessage = loadingViewMessage;
        this.textMessageDetailBody = textMessageDetailBody;
        this.textMessageDetailTitle = textMessageDetailTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root detached.
     */
    @NonNull
    public static MessagesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent lets inflation use its layout params, while false keeps the inflater from
        // attaching and returning parent. The manual addView below attaches the root only when
        // asked, and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_messages_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessagesDetailFragmentBinding bind(@NonNull View rootView) {
        // Assigned just before each break, so on the failure path it holds the ID of the view that
        // failed its check.
        int id;
        missingId: {
            // The title is checked last: a layout missing both buttonMessageBack and
            // textMessageDetailTitle reports buttonMessageBack.
            MaterialButton buttonMessageBack = rootView.findViewById(R.id.buttonMessageBack);
            if (buttonMessageBack == null) {
                id = R.id.buttonMessageBack;
                break missingId;
            }
            MaterialButton buttonMessageRedirect = rootView.findViewById(R.id.buttonMessageRedirect);
            if (buttonMessageRedirect == null) {
                id = R.id.buttonMessageRedirect;
                break missingId;
            }
            ImageView imageMessage = rootView.findViewById(R.id.imageMessage);
            if (imageMessage == null) {
                id = R.id.imageMessage;
                break missingId;
            }
            LoadingView loadingViewMessage = rootView.findViewById(R.id.loadingViewMessage);
            if (loadingViewMessage == null) {
                id = R.id.loadingViewMessage;
                break missingId;
            }
            TextView textMessageDetailBody = rootView.findViewById(R.id.textMessageDetailBody);
            if (textMessageDetailBody == null) {
                id = R.id.textMessageDetailBody;
                break missingId;
            }
            TextView textMessageDetailTitle = rootView.findViewById(R.id.textMessageDetailTitle);
            if (textMessageDetailTitle == null) {
                id = R.id.textMessageDetailTitle;
                break missingId;
            }
            // Reached only after all six lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new MessagesDetailFragmentBinding((LinearLayout) rootView, buttonMessageBack,
                    buttonMessageRedirect, imageMessage, loadingViewMessage, textMessageDetailBody,
                    textMessageDetailTitle);
        }
        // Resolves the numeric ID to its resource name so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
