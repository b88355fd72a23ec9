package com.belmenia.molegame.pintado;

import android.view.SurfaceHolder;

import com.belmenia.rollercoaster.pintado.GameLoopThread;

/**
 * Drawing loop: every frame is drawn by the view's onDraw on the holder's canvas
 */
public class EasyMoleGameThread extends GameLoopThread {

	public EasyMoleGameThread(SurfaceHolder holder, MoleGameView view) {
		super(holder, view::onDraw);
	}

	public void setRun(boolean run) {
		setRunning(run);
	}
}
