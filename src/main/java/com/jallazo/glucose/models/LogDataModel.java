/*
 * Holds one log entry as seven strings, each set once by the constructor and exposed only through
 * a getter, so an instance never changes after it is built.
 */
package com.jallazo.glucose.models;

public class LogDataModel {
    private final String logType;
    private final String timeOfDayId;
    private final String valueForUnit1;
    private final String valueForUnit2;
    private final String subtitleValue;
    private final String refID;
    private final String logTimeString;

    /**
     * Stores each argument exactly as passed, with no checks, so null or empty strings are kept
     * and returned unchanged by the getters.
     */
    public LogDataModel(String logType, String timeOfDayId, String valueForUnit1, String valueForUnit2, String subtitleValue, String refID, String logTimeString) {
        this.logType = logType;
        this.timeOfDayId = timeOfDayId;
        this.valueForUnit1 = valueForUnit1;
        this.valueForUnit2 = valueForUnit2;
        this.subtitleValue = subtitleValue;
        this.refID = refID;
        this.logTimeString = logTimeString;
    }

    public String getLogTimeString() {
        return logTimeString;
    }

    public String getLogType() {
        return logType;
    }

    public String getRefID() {
        return refID;
    }

    public String getSubtitleValue() {
        return subtitleValue;
    }

    public String getTimeOfDayId() {
        return timeOfDayId;
    }

    public String getValueForUnit1() {
        return valueForUnit1;
    }

    public String getValueForUnit2() {
        return valueForUnit2;
    }
}
