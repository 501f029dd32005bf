package com.quavafen.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.weather.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import testing.AppTestBase;
import testing.Wait;

/**
 * The start (README): launches the app as the launcher would against the stand-in server, goes
 * through the splash and the startup chain to the main page, prints the texts on screen and writes
 * target/start.png. Run only by its command: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test public void start() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity page = null;
        // A page that finishes at once hands on to the one it started (LaunchActivity to MainActivity).
        while (intent != null && (page == null || page.isFinishing())) {
            System.out.println("START " + intent.getComponent().getClassName());
            page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = shadowOf(app).getNextStartedActivity();
            // The permission request goes to the system, not to a page of the app.
            while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        }
        MainActivity main = (MainActivity) page;
        Wait.until(() -> !main.findViewById(R.id.activity_main_startupview).isShown()
                && !main.findViewById(R.id.layout_loading).isShown() && ShadowDialog.getLatestDialog() != null);
        for (int i = 0; i < 25; i++) { Thread.sleep(40); org.robolectric.shadows.ShadowLooper.idleMainLooper(); }
        for (Intent more = intent; more != null; more = shadowOf(app).getNextStartedActivity()) {
            if (more.getComponent() != null) System.out.println("OPENED ON TOP " + more.getComponent().getClassName());
        }
        View decor = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        decor.draw(canvas);
        System.out.println("PAGE " + main.getClass().getSimpleName() + ": " + texts(decor, new StringBuilder()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            System.out.println("DIALOG: " + texts(d, new StringBuilder()));
            canvas.drawColor(0x99000000);
            canvas.translate((shot.getWidth() - d.getWidth()) / 2f, (shot.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT target/start.png");
    }

    /** The texts of the TextViews on screen under v, in drawing order, separated by " | ". */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
