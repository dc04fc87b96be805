/*
 * Holds typed references to the calendar-days layout under a ConstraintLayout root: a
 * FlexboxLayout, seventeen image views named day1 to day17, and a progress bar. The inflate
 * methods create the layout and hand its root to bind. bind looks up each view by ID and either
 * builds the binding or throws, naming the first absent ID. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import sk.tesco.clubcard.R;

/**
 * A view binding class for the `fragment_calendar_days.xml` layout.
 * This class holds references to the UI elements defined in the layout file.
 */
public final class CalendarDaysBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout calendarFlexBoxLayout;

    /**
     * The day fields are declared in string order of their names (day1, day10 to day17, then day2
     * to day9), not numeric order. The constructor and the call in bind use that same order, and
     * because all seventeen share one type, a mismatch would still compile and silently swap
     * views.
     */
    @NonNull
    public final AppCompatImageView day1;

    @NonNull
    public final AppCompatImageView day10;

    @NonNull
    public final AppCompatImageView day11;

    @NonNull
    public final AppCompatImageView day12;

    @NonNull
    public final AppCompatImageView day13;

    @NonNull
    public final AppCompatImageView day14;

    @NonNull
    public final AppCompatImageView day15;

    @NonNull
    public final AppCompatImageView day16;

    @NonNull
    public final AppCompatImageView day17;

    @NonNull
    public final AppCompatImageView day2;

    @NonNull
    public final AppCompatImageView day3;

    @NonNull
    public final AppCompatImageView day4;

    @NonNull
    public final AppCompatImageView day5;

    @NonNull
    public final AppCompatImageView day6;

    @NonNull
    public final AppCompatImageView day7;

    @NonNull
    public final AppCompatImageView day8;

    @NonNull
    public final AppCompatImageView day9;

    @NonNull
    public final ProgressBar progressCalendarDays;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private CalendarDaysBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FlexboxLayout calendarFlexBoxLayout,
                                @NonNull AppCompatImageView day1,
                                @NonNull AppCompatImageView day10,
                                @NonNull AppCompatImageView day11,
                                @NonNull AppCompatImageView day12,
                                @NonNull AppCompatImageView day13,
                                @NonNull AppCompatImageView day14,
                                @NonNull AppCompatImageView day15,
                                @NonNull AppCompatImageView day16,
                                @NonNull AppCompatImageView day17,
                                @NonNull AppCompatImageView day2,
                                @NonNull AppCompatImageView day3,
                                @NonNull AppCompatImageView day4,
                                @NonNull AppCompatImageView day5,
                                @NonNull AppCompatImageView day6,
                                @NonNull AppCompatImageView day7,
                                @NonNull AppCompatImageView day8,
                                @NonNull AppCompatImageView day9,
                                @NonNull ProgressBar progressCalendarDays) {
        this.rootView = rootView;
        this.calendarFlexBoxLayout = calendarFlexBoxLayout;
        this.day1 = day1;
        this.day10 = day10;
        this.day11 = day11;
        this.day12 = day12;
        this.day13 = day13;
        this.day14 = day14;
        this.day15 = day15;
        this.day16 = day16;
        this.day17 = day17;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.day8 = day8;
        this.day9 = day9;
        this.progressCalendarDays = progressCalendarDays;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, typed as ConstraintLayout.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static CalendarDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarDaysBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // With attachToRoot true, LayoutInflater would return parent instead of the inflated view,
        // so false is always passed and the view is added by hand below when requested.
        View root = inflater.inflate(R.layout.fragment_calendar_days, parent, false);
        // A true flag with a null parent throws NullPointerException here, since addView is called
        // on parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants by ID. The generic findViewById result is cast at each
     * assignment, so a view with the right ID but another type throws ClassCastException.
     */
    @NonNull
    public static CalendarDaysBinding bind(@NonNull View rootView) {
        // Set only on the failure path, to the ID of the first view not found; Java's
        // definite-assignment rule is met because each break sets it first.
        int id;
        // The labelled block lets each failed check jump past the return to the shared error code
        // at the end, so only the first missing view is reported. For example, if day2 and day11
        // are both absent, day11 is checked first (after day1 and day10) and is the ID named.
        missingId: {
            FlexboxLayout calendarFlexBoxLayout = rootView.findViewById(R.id.calendarFlexBoxLayout);
            if (calendarFlexBoxLayout == null) {
                id = R.id.calendarFlexBoxLayout;
                break missingId;
            }
            // Each lookup follows the same pattern: a null result records the ID and leaves the
            // block, skipping every later lookup.
            AppCompatImageView day1 = rootView.findViewById(R.id.day1);
            if (day1 == null) {
                id = R.id.day1;
                break missingId;
            }
            AppCompatImageView day10 = rootView.findViewById(R.id.day10);
            if (day10 == null) {
                id = R.id.day10;
                break missingId;
            }
            AppCompatImageView day11 = rootView.findViewById(R.id.day11);
            if (day11 == null) {
                id = R.id.day11;
                break missingId;
            }
            AppCompatImageView day12 = rootView.findViewById(R.id.day12);
            if (day12 == null) {
                id = R.id.day12;
                break missingId;
            }
            AppCompatImageView day13 = rootView.findViewById(R.id.day13);
            if (day13 == null) {
                id = R.id.day13;
                break missingId;
            }
            AppCompatImageView day14 = rootView.findViewById(R.id.day14);
            if (day14 == null) {
                id = R.id.day14;
                break missingId;
            }
            AppCompatImageView day15 = rootView.findViewById(R.id.day15);
            if (day15 == null) {
                id = R.id.day15;
                break missingId;
            }
            AppCompatImageView day16 = rootView.findViewById(R.id.day16);
            if (day16 == null) {
                id = R.id.day16;
                break missingId;
            }
            AppCompatImageView day17 = rootView.findViewById(R.id.day17);
            if (day17 == null) {
                id = R.id.day17;
                break missingId;
            }
            AppCompatImageView day2 = rootView.findViewById(R.id.day2);
            if (day2 == null) {
                id = R.id.day2;
                break missingId;
            }
            AppCompatImageView day3 = rootView.findViewById(R.id.day3);
            if (day3 == null) {
                id = R.id.day3;
                break missingId;
            }
            AppCompatImageView day4 = rootView.findViewById(R.id.day4);
            if (day4 == null) {
                id = R.id.day4;
                break missingId;
            }
            AppCompatImageView day5 = rootView.findViewById(R.id.day5);
            if (day5 == null) {
                id = R.id.day5;
                break missingId;
            }
            AppCompatImageView day6 = rootView.findViewById(R.id.day6);
            if (day6 == null) {
                id = R.id.day6;
                break missingId;
            }
            AppCompatImageView day7 = rootView.findViewById(R.id.day7);
            if (day7 == null) {
                id = R.id.day7;
                break missingId;
            }
            AppCompatImageView day8 = rootView.findViewById(R.id.day8);
            if (day8 == null) {
                id = R.id.day8;
                break missingId;
            }
            AppCompatImageView day9 = rootView.findViewById(R.id.day9);
            if (day9 == null) {
                id = R.id.day9;
                break missingId;
            }
            ProgressBar progressCalendarDays = rootView.findViewById(R.id.progressCalendarDays);
            if (progressCalendarDays == null) {
                id = R.id.progressCalendarDays;
                break missingId;
            }
            // Reached only when all nineteen lookups have succeeded; the root cast to
            // ConstraintLayout throws ClassCastException if the layout root is another type.
            return new CalendarDaysBinding((ConstraintLayout) rootView, calendarFlexBoxLayout, day1,
                    day10, day11, day12, day13, day14, day15, day16, day17, day2, day3, day4, day5,
                    day6, day7, day8, day9, progressCalendarDays);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message;
        // the NullPointerException signals a layout that lacks a view this binding requires.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
