/*
 * Launches the home activity under Robolectric with native graphics, forces its window to a fixed
 * 480x800 size, renders it to a PNG under target and prints its view hierarchy to standard output.
 * The test method runs these steps in order, and print walks the tree depth-first, adding two
 * spaces of indent per level.
 */
package com.priveren.sunflower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.priveren.sunflower.activity.HomeActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the API stand-in, then the app from its manifest; the home screen
 * is written to target/home.png and its view tree printed. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        {
            Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            Activity home = start(HomeActivity.class, launcher);
            idle();
            View root = home.getWindow().getDecorView();
            // Exact specs force the decor view to 480x800 whatever it asks for, and the layout and
            // bitmap use the same size, so the drawing covers the whole window.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist relative to the working directory, or the
            // stream throws and the run fails.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                // PNG is lossless, so the quality 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            print(root, "");
            System.out.println("Home screen written to target/home.png");
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        try {
            // Ids of zero or below, such as View.NO_ID (-1), print nothing. A positive id with no
            // resource name, for example one set in code, lands in the catch and prints as " #5".
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (android.content.res.Resources.NotFoundException e) {
            id = " #" + view.getId();
        }
        // Subclasses of TextView, such as Button, also print their text in quotes.
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
