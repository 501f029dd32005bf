package com.quavafen.stepaward.business.event;

/**
 * The web asked for the eye-protect page.
 */
public class ShowEyeProtectEvent {
}
