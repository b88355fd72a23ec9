package com.belmenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the app as the device does: the menu, the surface callbacks and the frames. */
public final class Games {
    private Games() {
    }

    public static MainActivity menu() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a menu button and tells the game view that its surface exists. */
    @SuppressWarnings("unchecked")
    public static <T extends SurfaceView> T open(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        T view = (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        createSurface(view);
        return view;
    }

    public static void createSurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
    }

    public static void destroySurface(SurfaceView view) {
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(view.getHolder());
        }
    }

    /** Draws frames as the drawing thread does, on a canvas the size of the display. */
    public static Bitmap frames(SurfaceView view, int count) {
        Display display = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay();
        Bitmap screen = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
        }
        return screen;
    }

    public static void touch(SurfaceView view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** How many drawing threads of this kind are running. */
    public static long running(Class<? extends Thread> kind) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> kind.isInstance(thread) && thread.isAlive()).count();
    }

    /** Reads a game's private part, as the screen shows it to the player. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The latest dialog, once the UI thread has shown what the game posted to it. */
    public static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a dialog button; its handler runs on the UI thread. */
    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
