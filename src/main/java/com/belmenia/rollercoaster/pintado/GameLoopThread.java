package com.belmenia.rollercoaster.pintado;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.belmenia.rollercoaster.vista.RollerGameView;

//Bucle del juego: cada cuadro se pinta con onDraw de la vista
//sobre el canvas de su holder
public class GameLoopThread extends Thread {
	private static final long FRAME_TIME = 1000 / 30;
	private final RollerGameView view;
	private volatile boolean running = false;

	public GameLoopThread(RollerGameView view) {
		this.view = view;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	@Override
	public void run() {
		SurfaceHolder holder = view.getHolder();
		while (running) {
			long start = System.currentTimeMillis();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					// the same lock that onTouchEvent takes for a jump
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
