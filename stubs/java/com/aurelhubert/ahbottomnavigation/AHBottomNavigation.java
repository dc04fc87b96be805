package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for AHBottomNavigation (com.aurelhubert:ahbottomnavigation), which no registry serves:
 * a row of tabs, one per item, each showing its icon and title; tapping a tab selects it and calls
 * the tab-selected listener. Only the members the app calls are here.
 */
public class AHBottomNavigation extends FrameLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<String> notifications = new ArrayList<>();
    private final LinearLayout tabs;
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = 0xFF000000;
    // the library's default colour of the items not selected (colorBottomNavigationInactive)
    private final int inactiveColor = 0xFF747474;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addItems(List<AHBottomNavigationItem> items) {
        this.items.addAll(items);
        for (int i = 0; i < items.size(); i++) notifications.add("");
        createItems();
    }

    public void removeAllItems() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public void removeItemAtIndex(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifications.remove(index);
            createItems();
        }
    }

    public void refresh() {
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) return;
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateTabs();
        if (useCallback && tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= notifications.size()) return;
        notifications.set(itemPosition, title == null ? "" : title);
        updateTabs();
    }

    public void setNotification(AHNotification notification, int itemPosition) {
        setNotification(notification == null ? "" : notification.getText(), itemPosition);
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateTabs();
    }

    /**
     * Ignored in this stub, so icons are never tinted; the library tints them with the accent and
     * inactive colours when force tint is on.
     */
    public void setForceTint(boolean forceTint) {
    }

    /**
     * Ignored in this stub; in the library it lets the bar hide and reappear by translating as
     * content scrolls.
     */
    public void setBehaviorTranslationEnabled(boolean behaviorTranslationEnabled) {
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void removeOnTabSelectedListener() {
        this.tabSelectedListener = null;
    }

    private void createItems() {
        tabs.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (currentItem >= items.size()) currentItem = 0;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount() && i < items.size(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            AHBottomNavigationItem item = items.get(i);
            boolean selected = i == currentItem;
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            String badge = notifications.get(i);
            // The badge becomes text in brackets after the title and vanishes when the title is
            // hidden, unlike the library, which draws it as a bubble over the tab whatever the
            // title state.
            tab.setText(showTitle ? item.getTitle() + (badge.trim().isEmpty() ? "" : " (" + badge + ")") : "");
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getDrawable(), null, null);
            tab.setSelected(selected);
            tab.setTextColor(selected ? accentColor : inactiveColor);
        }
    }
}
