package com.belmenia.rollercoaster.pintado;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.belmenia.rollercoaster.vista.RollerGameView;

import java.util.function.Consumer;

//Bucle del juego: cada cuadro se pinta sobre el canvas del holder.
//Los hilos de pintado de los otros juegos lo extienden con el onDraw de su vista
public class GameLoopThread extends Thread {
	private static final long FRAME_TIME = 1000 / 30;
	private final SurfaceHolder holder;
	private final Consumer<Canvas> frame;
	private volatile boolean running = false;

	public GameLoopThread(RollerGameView view) {
		this(view.getHolder(), view::onDraw);
	}

	protected GameLoopThread(SurfaceHolder holder, Consumer<Canvas> frame) {
		this.holder = holder;
		this.frame = frame;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					// the same lock that RollerGameView.onTouchEvent takes for a jump
					synchronized (holder) {
						frame.accept(canvas);
					}
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
			long sleep = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				sleep(Math.max(sleep, 10));
			} catch (InterruptedException e) {
			}
		}
	}
}
