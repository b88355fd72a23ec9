package com.belmenia.ballgame.pintado;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Bucle de pintado del juego de la bola: cada cuadro se dibuja con onDraw de la vista
 * sobre el canvas del holder
 */
public class BallGameThread extends Thread {
	private static final long FRAME_TIME = 1000 / 30;
	private final SurfaceHolder holder;
	private final BallGameView view;
	private volatile boolean running = false;

	public BallGameThread(SurfaceHolder holder, BallGameView view) {
		this.holder = holder;
		this.view = view;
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
					synchronized (holder) {
						view.onDraw(canvas);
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
