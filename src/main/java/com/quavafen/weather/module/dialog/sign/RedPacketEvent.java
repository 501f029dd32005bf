/*
 * Declares an empty class with no fields or methods.
 */
package com.quavafen.weather.module.dialog.sign;

public class RedPacketEvent {
}
