/*
 * Draws the launched home screen. It first walks the view tree to print every visible text, then
 * draws the decor view into a bitmap of its own size and writes that bitmap as a PNG.
 */
package com.pribenix.gomeans;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher entry does, under Robolectric with the portal replacement
 * serving, prints the texts on the screen and saves a screenshot to target/home.png. Run it with
 * mvn test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PortalHelper.start();
        View screen = HomeActivityTest.launch().getWindow().getDecorView();
        // Idling the main looper runs any posted layout and binding work before the screen is
        // printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
        // ARGB_8888 at the decor view's measured size holds the whole window at full colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    static void print(View view) {
        // A hidden view is skipped with its whole subtree, so text under a GONE container is never
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so only labels that show something appear in the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Screen shows: " + ((TextView) view).getText());
        }
        // Children are visited depth first in child order, which prints texts roughly in the order
        // they are laid out.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
