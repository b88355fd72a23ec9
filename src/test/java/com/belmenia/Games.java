package com.belmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the app as the device does: the menu, the surface callbacks and the frames. */
final class Games {
    private Games() {
    }

    static MainActivity menu() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a menu button and tells the game view that its surface exists. */
    @SuppressWarnings("unchecked")
    static <T extends SurfaceView> T open(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        T view = (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        return view;
    }

    static void destroySurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(view.getHolder());
        }
    }

    /** Draws frames as the drawing thread does, on a canvas the size of the display. */
    static Bitmap frames(SurfaceView view, int count) {
        Display display = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay();
        Bitmap screen = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
        }
        return screen;
    }
}
