/*
 * Starts the app through startApp() and walks its pages from the last title back to the first, so
 * the page left on screen when the loop ends is index 0, the one the screenshot captures. Each
 * page gets fifty idle() calls before its view tree is printed depth-first: visible non-empty
 * texts, plus a marker for the empty-page images. The whole window is then drawn into a bitmap and
 * saved as a PNG.
 */
package com.branorex.videostatus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branorex.videostatus.ui.Activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README), not part of the test run: the stub video server, then MainActivity
 * under Robolectric, the app's host here. Prints the texts that each of the five pages shows and
 * writes the Home page to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startApp();
        String[] titles = activity.getResources().getStringArray(R.array.page_titles);
        // Counting down, not up, is what makes page 0 the last one shown; counting up would
        // capture the final title's page instead.
        for (int i = titles.length - 1; i >= 0; i--) {
            View page = showPage(activity, i).getView();
            for (int frame = 0; frame < 50; frame++) idle();
            System.out.println("== " + titles[i] + " ==");
            print(page);
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap is as large as the window at four bytes a pixel, so a 1080 by 1920 window
        // takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target does not exist there,
        // FileOutputStream throws FileNotFoundException.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home page written to target/home.png");
    }

    /**
     * An invisible or gone view is skipped with its whole subtree. A TextView whose text is empty
     * prints nothing and is not descended into.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID
                && view.getResources().getResourceEntryName(view.getId()).startsWith("imageView_empty")) {
            System.out.println("  (empty page image)");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
