package com.belmenia.ballgame.pintado;

import android.view.SurfaceHolder;

import com.belmenia.rollercoaster.pintado.GameLoopThread;

/**
 * Bucle de pintado del juego de la bola: cada cuadro se dibuja con onDraw de la vista
 * sobre el canvas del holder
 */
public class BallGameThread extends GameLoopThread {

	public BallGameThread(SurfaceHolder holder, BallGameView view) {
		super(holder, view::onDraw);
	}
}
