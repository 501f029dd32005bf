/*
 * Stand-in for the upgrade library's optional upgrade dialog: a "忽略此版本" box, "暂不升级"
 * (onTemporaryNoUpgrade with the box) and "立即升级" (onUpgrade, opens the download). Every close
 * reports onDismissDialog; its flag is the box when the dialog was closed without a button.
 */
package com.youbale.upgradeapp;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public class UpgradeAppDialog extends BaseUpgradeDialog {
    public OnUpgradeAppDialogListener listener;
    private CheckBox ignore;
    private boolean answered;

    public interface OnUpgradeAppDialogListener {
        void onTemporaryNoUpgrade(boolean isIgnore, int versionCode);

        void onUpgrade(int versionCode);

        void onDismissDialog(boolean isShowDialog, int versionCode);
    }

    @Override
    protected void addControls(LinearLayout root) {
        ignore = new CheckBox(root.getContext());
        ignore.setText("忽略此版本");
        root.addView(ignore);
        addButton(root, "暂不升级", v -> {
            answered = true;
            listener.onTemporaryNoUpgrade(ignore.isChecked(), versionCode);
            dismiss();
        });
        addButton(root, "立即升级", v -> {
            answered = true;
            listener.onUpgrade(versionCode);
            openDownload();
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onDismissDialog(!answered && ignore != null && ignore.isChecked(), versionCode);
    }
}
