/*
 * Holds typed references to a layout whose LinearLayout root contains a SwipeRefreshLayout and a
 * WebView. inflate creates the layout and passes its root to bind, which finds both views or
 * throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `fragment_webview.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class WebViewFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayoutWebView;

    @NonNull
    public final WebView webView;

    private WebViewFragmentBinding(@NonNull LinearLayout rootView,
                                   @NonNull SwipeRefreshLayout swipeRefreshLayoutWebView,
                                   @NonNull WebView webView) {
        this.rootView = rootView;
        this.swipeRefreshLayoutWebView = swipeRefreshLayoutWebView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // False keeps LayoutInflater from returning parent, so bind receives the layout root. If
        // attachToParent is set, addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The refresh layout is checked before the WebView, so a layout missing both reports
            // swipeRefreshLayoutWebView.
            SwipeRefreshLayout swipeRefreshLayoutWebView = rootView.findViewById(R.id.swipeRefreshLayoutWebView);
            if (swipeRefreshLayoutWebView == null) {
                id = R.id.swipeRefreshLayoutWebView;
                break missingId;
            }
            WebView webView = rootView.findViewById(R.id.webView);
            if (webView == null) {
                id = R.id.webView;
                break missingId;
            }
            // Reached only if both lookups succeeded; a root that is not a LinearLayout fails the
            // cast with ClassCastException.
            return new WebViewFragmentBinding((LinearLayout) rootView, swipeRefreshLayoutWebView,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
