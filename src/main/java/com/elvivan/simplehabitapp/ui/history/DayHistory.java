package com.elvivan.simplehabitapp.ui.history;

import java.util.Date;

/**
 * One row of a day's history: the History type it came from and when it was listened to.
 * Written in Java so that subclasses override getDisplayText() and readers use displayText.
 */
public abstract class DayHistory {

    private final String type;
    private final Date date;

    public DayHistory(String type, Date date) {
        this.type = type;
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public Date getDate() {
        return date;
    }

    public abstract String getDisplayText();
}
