/*
 * Shows a weather warning in the shared dialog layout. The title background is coloured by level,
 * the cancel button is hidden, and the single button dismisses the dialog.
 */
package com.quavafen.weather.module.weather.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavafen.weather.R;

/**
 * 天气预警弹窗: the warning of a weather-warning notification; the title bar takes the level's
 * colour (1 blue, 2 yellow, 3 orange, 4 red).
 */
public class WarnDialog extends Dialog {

    /**
     * The colour for level n sits at index n-1.
     */
    private static final int[] LEVEL_COLORS = {0xFF1565C0, 0xFFF9A825, 0xFFEF6C00, 0xFFC62828};

    public WarnDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_weather);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void show(int level, String title, String content) {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvTitle.setTextColor(0xFFFFFFFF);
        // Clamps the level to 1 to 4. For example, level 3 gives index 2 (orange), level 0 or
        // below gives index 0 (blue), and level 7 gives index 3 (red).
        tvTitle.setBackgroundColor(LEVEL_COLORS[Math.max(0, Math.min(level, 4) - 1)]);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.btn_ok);
        ok.setText("知道了");
        ok.setOnClickListener(v -> dismiss());
        show();
    }
}
