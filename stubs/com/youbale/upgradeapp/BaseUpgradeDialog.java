/*
 * Part of the upgrade-dialog stand-in: the shared body of both upgrade dialogs (title with the
 * version, one line per doc entry, then the dialog's own controls) and the download link, which
 * opens in the browser.
 */
package com.youbale.upgradeapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;

public abstract class BaseUpgradeDialog extends DialogFragment {
    protected String url, version;
    protected int versionCode;
    protected List<String> docList;

    public BaseUpgradeDialog setUpgrade(String url, String version, int versionCode, List<String> docList) {
        this.url = url;
        this.version = version;
        this.versionCode = versionCode;
        this.docList = docList;
        return this;
    }

    /** Adds the dialog's own controls below the version and the doc lines. */
    protected abstract void addControls(LinearLayout root);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        TextView title = new TextView(inflater.getContext());
        title.setText("发现新版本 V" + version);
        title.setTextSize(18);
        root.addView(title);
        if (docList != null) {
            for (String doc : docList) {
                TextView line = new TextView(inflater.getContext());
                line.setText(doc);
                root.addView(line);
            }
        }
        addControls(root);
        return root;
    }

    protected void addButton(LinearLayout root, String text, View.OnClickListener listener) {
        Button button = new Button(root.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }

    protected void openDownload() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {
        }
    }
}
