/*
 * Starts the app the way a device would and reports what it shows: the backend is started first,
 * then MainActivity is built, made visible and its main looper drained. The visible views with an
 * id or text are printed as an indented tree, and the whole window is drawn into a PNG under
 * target/start. Native graphics mode makes the drawing produce real pixels.
 */
package com.pelravex.stroke;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * README's start command: starts the backend stand-in, launches MainActivity through MyApplication
 * as the host would, prints the visible views and saves a PNG of the screen (target/start/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void backend() {
        // Port 0 lets the server take any free port, and the chosen URL is printed.
        System.out.println("backend stand-in: " + TestBackend.start().url());
    }

    @Test
    public void start() throws Exception {
        // visible() attaches the window so views are measured and laid out and isShown can be
        // true; idle then runs work posted during start-up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size, which is zero unless the activity was
        // made visible.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/home.png");
        // Creates target/start when it does not exist yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen saved to " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so its children are not visited either.
        if (!view.isShown()) {
            return;
        }
        // Views without an id print an empty name; otherwise the resource entry name, without
        // package or type, is used.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither id nor text are not printed, but their children still are.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
