package com.belmenia;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: MainActivity under Robolectric, the Android host here. It saves the menu to
 * target/menu.png; with -Dopen=ducks|ball|mole|roller it clicks that game's button, draws some
 * frames and saves the game to target/GAME.png. Run by name, it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Games.menu();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        Bitmap menu = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(menu));
        save(menu, "menu");
        System.out.println("MainActivity started: its menu is in target/menu.png");

        String game = System.getProperty("open", "");
        if (!game.isEmpty()) {
            int button = R.id.class.getField(game).getInt(null);
            SurfaceView view = Games.open(activity, button);
            save(Games.frames(view, Integer.getInteger("frames", 40)), game);
            System.out.println(game + " opened: target/" + game + ".png");
        }
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
