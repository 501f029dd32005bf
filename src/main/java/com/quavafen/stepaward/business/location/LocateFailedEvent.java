package com.quavafen.stepaward.business.location;

/**
 * Posted sticky when locating fails. errorType 0: no location permission; other: no place found.
 */
public class LocateFailedEvent {

    private int errorType;

    public LocateFailedEvent(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }
}
