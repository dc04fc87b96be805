/*
 * A ConstraintLayout that treats its own child views as content and swaps between them and three
 * extra layouts for loading, error and empty states. Layout resources are read from XML attributes
 * at construction; the extra layouts are inflated and added lazily on the first state change, and
 * at that moment every child already present is captured as content. setState hides the views of
 * the current state and shows those of the new one, while setLoadingState also writes a message
 * into the error or empty layout. The state is saved in SavedState and reapplied on restore, with
 * VisibilityTracker putting back the visibility of views the caller marked as untouched.
 */
package com.ixrara.clubcard.view.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.attrs.StyleableAttrs;

import sk.tesco.clubcard.R;

public class LoadingView extends ConstraintLayout {

    /**
     * Snapshot of the children present at the first state change; children added afterwards are
     * not switched with the content.
     */
    private View[] contentViews;
    private View loadingView;
    private View errorView;
    private View emptyView;

    private TextView errorMessageView;
    private TextView emptyMessageView;

    private @LayoutRes
    int emptyLayoutRes = R.layout.layout_loading_empty;
    private @LayoutRes
    int errorLayoutRes = R.layout.layout_loading_error;
    private @LayoutRes
    int loadingLayoutRes = R.layout.layout_loading_progress;

    /**
     * Null until the first state change, which is how setState knows no views have been switched
     * yet.
     */
    private LoadingState state;

    /**
     * Must be set before the first state change, since the reload button is bound only once,
     * during initViews.
     */
    private OnReloadClickListener reloadListener;
    /**
     * The default tracker has no ids, so it saves and restores nothing.
     */
    private VisibilityTracker visibilityTracker = VisibilityTracker.create();

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void setViewsVisibility(View[] views, int visibility) {
        if (views == null) return;

        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Hidden views become INVISIBLE, not GONE, so they keep taking layout space.
     */
    private void switchViews(@NonNull View[] viewsToHide, @NonNull View[] viewsToShow) {
        for (View view : viewsToHide) {
            view.setVisibility(INVISIBLE);
        }
        for (View view : viewsToShow) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * newState must be non-null; a switch on null throws NullPointerException.
     */
    private View[] viewsFor(LoadingState state) {
        switch (state) {
            case LOADING:
                return new View[]{loadingView};
            case ERROR:
                return new View[]{errorView};
            case EMPTY:
                return new View[]{emptyView};
            case NORMAL:
                return contentViews;
        }
        // Reached by none of the four constants; the compiler needs a return after a switch
        // without default.
        return null;
    }

    /**
     * Used on the first change, when no state is showing yet, so every view is hidden before the
     * new ones are shown.
     */
    private void hideAllViews() {
        setViewsVisibility(contentViews, INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
        errorView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);
    }

    private void inflateStateViews() {
        // Children are captured before the three state layouts are added, so those layouts never
        // count as content.
        contentViews = getAllChildren();
        // Inflated with this view as parent so they get its layout params, then added explicitly
        // below.
        loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, this, false);
        errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, this, false);
        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, this, false);
        addView(loadingView);
        addView(errorView);
        addView(emptyView);
    }

    /**
     * Order matters: the message views and reload button are looked up inside layouts created by
     * the first step.
     */
    private void initViews() {
        inflateStateViews();
        bindMessageViews();
        setupReloadButton();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.LoadingView, 0, 0);
        if (attrs != null) {
            try {
                // Indexes 2, 1 and 0 of the styleable are read as loading, error and empty
                // layouts; an absent attribute yields 0 and keeps the default layout.
                int loadingLayout = attributes.getResourceId(2, 0);
                if (loadingLayout > 0) loadingLayoutRes = loadingLayout;

                int errorLayout = attributes.getResourceId(1, 0);
                if (errorLayout > 0) errorLayoutRes = errorLayout;

                int emptyLayout = attributes.getResourceId(0, 0);
                if (emptyLayout > 0) emptyLayoutRes = emptyLayout;
            } finally {
                attributes.recycle();
            }
        }
    }

    private View[] getAllChildren() {
        View[] children = new View[getChildCount()];
        for (int index = 0; index < getChildCount(); index++) {
            children[index] = getChildAt(index);
        }
        return children;
    }

    /**
     * Mirrors viewsFor for the current state, returning null before the first state change.
     */
    @Nullable
    private View[] getCurrentShowingView() {
        if (state == null) {
            return null;
        }
        switch (state) {
            case LOADING:
                return new View[]{loadingView};
            case ERROR:
                return new View[]{errorView};
            case EMPTY:
                return new View[]{emptyView};
            case NORMAL:
                return contentViews;
            default:
                return null;
        }
    }

    private void setupReloadButton() {
        View reloadButton = errorView.findViewById(R.id.reload);
        // With no listener nothing is bound; with a listener but no reload view in the error
        // layout, initialization fails.
        if (reloadButton != null && reloadListener != null) {
            reloadButton.setOnClickListener(this::onReloadClicked);
        } else if (reloadButton == null && reloadListener != null) {
            throw new IllegalStateException("You have to define view with id 'reload' in error layout if you provide OnReloadClickListener.");
        }
    }

    private void bindMessageViews() {
        this.errorMessageView = errorView.findViewById(R.id.message);
        this.emptyMessageView = emptyView.findViewById(R.id.message);
    }

    private boolean isViewsNotInitialized() {
        // loadingView is assigned only in inflateStateViews, so null means the extra layouts do
        // not exist yet.
        return loadingView == null;
    }

    private void onReloadClicked(View view) {
        reloadListener.onReloadClick();
    }

    private void showMessage(String message, Integer messageId) {

        setTextMessage(message);
    }

    private void setState(LoadingState newState) {
        // Repeating the current state changes nothing, so visibilities set by hand since then are
        // left alone.
        if (newState == state) {
            return;
        }

        if (isViewsNotInitialized()) {
            initViews();
        }

        View[] viewsToShow = viewsFor(newState);
        View[] showingViews = getCurrentShowingView();

        // After the first change only the old and new sets are touched; for example NORMAL to
        // ERROR hides the content children and shows the error layout.
        if (showingViews != null && viewsToShow != null) {
            switchViews(showingViews, viewsToShow);
        } else {
            hideAllViews();
            setViewsVisibility(viewsToShow, VISIBLE);
        }

        // Updated last because getCurrentShowingView must still see the old state above.
        state = newState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Anything other than our SavedState belongs to the parent class.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Visibilities of marked views are saved before setState changes them and put back
        // afterwards, so a marked content view that was visible stays visible even when the
        // restored state is ERROR.
        visibilityTracker.saveVisibilities(this);

        setState(ss.state);

        visibilityTracker.restoreVisibilities(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Only the state enum is persisted; the message text is not part of SavedState.
        ss.state = state;
        return ss;
    }

    /**
     * A null config is ignored; setState runs first so setTextMessage below switches on the new
     * state.
     */
    public void setLoadingState(@Nullable LoadingConfig loadingConfig) {
        if (loadingConfig != null) {
            LoadingState state = loadingConfig.getState();
            setState(state);

            switch (loadingConfig.getState()) {
                case LOADING:
                    break;
                case ERROR:
                case EMPTY:
                    // The string resource wins over the plain text; NORMAL and LOADING leave the
                    // message views untouched.
                    String message = loadingConfig.getMessageResId() != null
                            ? getContext().getString(loadingConfig.getMessageResId())
                            : loadingConfig.getMessage();
                    showMessage(message, loadingConfig.getFallbackMessageResId());
                    break;
            }
        }
    }

    public void setOnReloadClickListener(LoadingView.OnReloadClickListener listener) {
        reloadListener = listener;
    }

    /**
     * Both message views are null until the first state change, so calling this earlier throws; in
     * LOADING or NORMAL it does nothing.
     */
    public void setTextMessage(String message) {

        if (errorMessageView == null || emptyMessageView == null) {
            throw new IllegalStateException("You have to define view with id 'message' in error and empty layout if you want set error message.");
        }

        switch (state) {
            case ERROR:
                errorMessageView.setText(message);
                break;
            case EMPTY:
                emptyMessageView.setText(message);
                break;
        }
    }

    /**
     * Sets ids of views which should be untouched by LoadingView while onRestoreInstanceState.
     */
    public void setViewsUntouchedByRestoreInstanceState(@IdRes int... ids) {
        // Replaces the tracker, discarding any visibilities saved by the previous one.
        visibilityTracker = new VisibilityTracker(ids);
    }

    public interface OnReloadClickListener {
        void onReloadClick();
    }

    private static class VisibilityTracker {
        private int[] viewIds;
        private SparseIntArray savedVisibilities = new SparseIntArray();

        private VisibilityTracker(@IdRes int... viewIds) {
            this.viewIds = viewIds;
        }

        private static VisibilityTracker create() {
            return new VisibilityTracker();
        }

        /**
         * Ids with no matching view in the subtree are skipped; a saved id already present is
         * overwritten by the new visibility.
         */
        private void saveVisibilities(View rootView) {
            for (@IdRes int viewId : viewIds) {
                View view = rootView.findViewById(viewId);
                if (view != null) {
                    int visibility = view.getVisibility();
                    savedVisibilities.append(viewId, visibility);
                }
            }
        }

        /**
         * Saved entries are kept between restores, and a view is touched only when its visibility
         * differs from the saved value.
         */
        private void restoreVisibilities(View rootView) {
            for (int index = 0; index < savedVisibilities.size(); index++) {
                int viewId = savedVisibilities.keyAt(index);
                int visibility = savedVisibilities.valueAt(index);
                View view = rootView.findViewById(viewId);
                if (view != null && view.getVisibility() != visibility) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Parcels the parent's state first and the LoadingState enum after it, as a Serializable.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public LoadingView.SavedState createFromParcel(Parcel source) {
                        return new LoadingView.SavedState(source);
                    }

                    @Override
                    public LoadingView.SavedState[] newArray(int size) {
                        return new LoadingView.SavedState[size];
                    }
                };

        LoadingState state;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(state);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            // Reads in the same order writeToParcel wrote: parent state first, then the enum.
            this.state = (LoadingState) source.readSerializable();
        }
    }
}
