package com.aurelhubert.ahbottomnavigation.notification;

/**
 * Stands in for AHNotification (com.aurelhubert:ahbottomnavigation): the badge text of a tab; a
 * new one is empty and clears the badge.
 */
public class AHNotification {

    private String text = "";

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }
}
