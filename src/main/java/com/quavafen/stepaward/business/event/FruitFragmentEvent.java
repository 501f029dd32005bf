/*
 * Immutable event carrying only an integer code set at construction.
 */
package com.quavafen.stepaward.business.event;

public class FruitFragmentEvent {

    private final int what;

    public FruitFragmentEvent(int what) {
        this.what = what;
    }
}
