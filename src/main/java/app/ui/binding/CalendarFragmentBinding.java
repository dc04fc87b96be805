/*
 * Holds typed references to the calendar screen layout under a LinearLayout root: two FrameLayout
 * containers, a LinearLayout, a NestedScrollView and a SwipeRefreshLayout. inflate creates the
 * layout and passes its root to bind. bind finds each view by ID in a fixed order and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `fragment_calendar.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class CalendarFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two FrameLayout fields share a type, so the constructor's argument order is the only
     * thing keeping the coupons and days containers apart.
     */
    @NonNull
    public final FrameLayout containerCalendarCoupons;

    @NonNull
    public final FrameLayout containerCalendarDays;

    @NonNull
    public final LinearLayout layoutCalendarCampaignProgress;

    @NonNull
    public final NestedScrollView scrollViewSummerFragment;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private CalendarFragmentBinding(@NonNull LinearLayout rootView,
                                    @NonNull FrameLayout containerCalendarCoupons,
                                    @NonNull FrameLayout containerCalendarDays,
                                    @NonNull LinearLayout layoutCalendarCampaignProgress,
                                    @NonNull NestedScrollView scrollViewSummerFragment,
                                    @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.containerCalendarCoupons = containerCalendarCoupons;
        this.containerCalendarDays = containerCalendarDays;
        this.layoutCalendarCampaignProgress = layoutCalendarCampaignProgress;
        this.scrollViewSummerFragment = scrollViewSummerFragment;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false here so that the returned view is the layout root. When
        // attachToParent is set, the root is added to parent afterwards, which needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the first missing view; each failed check sets it and breaks out of the
        // labelled block to the throw below.
        int id;
        missingId: {
            FrameLayout containerCalendarCoupons = rootView.findViewById(R.id.containerCalendarCoupons);
            if (containerCalendarCoupons == null) {
                id = R.id.containerCalendarCoupons;
                break missingId;
            }
            FrameLayout containerCalendarDays = rootView.findViewById(R.id.containerCalendarDays);
            if (containerCalendarDays == null) {
                id = R.id.containerCalendarDays;
                break missingId;
            }
            LinearLayout layoutCalendarCampaignProgress = rootView.findViewById(R.id.layoutCalendarCampaignProgress);
            if (layoutCalendarCampaignProgress == null) {
                id = R.id.layoutCalendarCampaignProgress;
                break missingId;
            }
            NestedScrollView scrollViewSummerFragment = rootView.findViewById(R.id.scrollViewSummerFragment);
            if (scrollViewSummerFragment == null) {
                id = R.id.scrollViewSummerFragment;
                break missingId;
            }
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
            if (swipeRefresh == null) {
                id = R.id.swipeRefresh;
                break missingId;
            }
            // Reached only if all five views were found; the cast makes a non-LinearLayout root
            // fail with ClassCastException.
            return new CalendarFragmentBinding((LinearLayout) rootView, containerCalendarCoupons,
                    containerCalendarDays, layoutCalendarCampaignProgress, scrollViewSummerFragment,
                    swipeRefresh);
        }
        // The message names the resource in package:type/entry form. Only the first absent view in
        // check order appears: a layout missing both swipeRefresh and containerCalendarDays
        // reports containerCalendarDays.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
