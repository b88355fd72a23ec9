package com.belmenia.ducksgame.painted;

import android.view.SurfaceHolder;

import com.belmenia.rollercoaster.pintado.GameLoopThread;

/**
 * Drawing loop: every frame is drawn by the view's onDraw on the holder's canvas
 */
public class DucksGameThread extends GameLoopThread {

	public DucksGameThread(SurfaceHolder holder, DucksGameView view) {
		super(holder, view::onDraw);
	}

	public void setRun(boolean run) {
		setRunning(run);
	}
}
