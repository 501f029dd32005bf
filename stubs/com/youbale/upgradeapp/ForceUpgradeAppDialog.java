/*
 * Stand-in for the upgrade library's forced upgrade dialog: not cancellable, one "立即升级"
 * button (onUpgrade, opens the download) and it stays open; onDismissDialog if it is ever closed.
 */
package com.youbale.upgradeapp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class ForceUpgradeAppDialog extends BaseUpgradeDialog {
    public OnUpgradeAppDialogListener listener;

    public interface OnUpgradeAppDialogListener {
        void onUpgrade(int versionCode);

        void onDismissDialog(int versionCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    protected void addControls(LinearLayout root) {
        addButton(root, "立即升级", v -> {
            listener.onUpgrade(versionCode);
            openDownload();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismissDialog(versionCode);
    }
}
