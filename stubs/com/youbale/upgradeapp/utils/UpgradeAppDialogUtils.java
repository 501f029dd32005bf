/*
 * Stand-in for the upgrade library's entry point: shows the optional or the forced upgrade dialog.
 */
package com.youbale.upgradeapp.utils;

import androidx.fragment.app.FragmentManager;

import com.youbale.upgradeapp.ForceUpgradeAppDialog;
import com.youbale.upgradeapp.UpgradeAppDialog;

import java.util.List;

public class UpgradeAppDialogUtils {
    public void showUpgradeAppDialog(FragmentManager fragmentManager, String url, String version, int versionCode,
                                     List<String> docList, UpgradeAppDialog.OnUpgradeAppDialogListener listener) {
        UpgradeAppDialog dialog = new UpgradeAppDialog();
        dialog.listener = listener;
        dialog.setUpgrade(url, version, versionCode, docList).show(fragmentManager, "UpgradeAppDialog");
    }

    public void showForceUpgradeAppDialog(FragmentManager fragmentManager, String url, String version, int versionCode,
                                          List<String> docList, ForceUpgradeAppDialog.OnUpgradeAppDialogListener listener) {
        ForceUpgradeAppDialog dialog = new ForceUpgradeAppDialog();
        dialog.listener = listener;
        dialog.setUpgrade(url, version, versionCode, docList).show(fragmentManager, "ForceUpgradeAppDialog");
    }
}
