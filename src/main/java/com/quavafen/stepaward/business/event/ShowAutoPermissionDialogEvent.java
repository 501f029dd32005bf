package com.quavafen.stepaward.business.event;

/**
 * The web asked for the auto-permission dialog.
 */
public class ShowAutoPermissionDialogEvent {
}
