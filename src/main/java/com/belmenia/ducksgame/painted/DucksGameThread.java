package com.belmenia.ducksgame.painted;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drawing loop: every frame is drawn by the view's onDraw on the holder's canvas
 */
public class DucksGameThread extends Thread {
	private static final long FRAME_TIME = 1000 / 30;
	private final SurfaceHolder holder;
	private final DucksGameView view;
	private volatile boolean run = false;

	public DucksGameThread(SurfaceHolder holder, DucksGameView view) {
		this.holder = holder;
		this.view = view;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	@Override
	public void run() {
		while (run) {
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
