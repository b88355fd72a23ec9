/*
 * Places an obstacle bitmap on the track at a start position and scrolls it left by the scaled
 * speed on each draw. It also reports its span so Escenario can test for collisions.
 */
package com.belmenia.rollercoaster.dominio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;

public class Obstaculo implements Desplazable {
	private int comienzo = 0;
	private int comienzoDeReferencia = 0;
	private int longitud = 0;
    private int xSpeed = 0;
    private int xEnCanvas = 0;
	
	private Bitmap bmp = null;
	private Escenario escenario = null;
	
	public Obstaculo(Escenario escenario, Bitmap bmp, int comienzo) {
		this.escenario = escenario;
		this.bmp = bmp;
		this.comienzo = comienzo;
		this.comienzoDeReferencia = comienzo;
		this.longitud = bmp.getWidth();
		this.xEnCanvas = comienzo;
		setEscalas(escenario.getGameView().getCalculadorDeEscalas());
	}
	
	public int getComienzo() {
		return comienzo;
	}
	
	public int getLongitud() {
		return longitud;
	}
	
	public void onDraw(Canvas canvas) {
		update();
        // The obstacle is bottom-aligned to the device height, matching the 30% rail height that
        // Fondo uses.
        canvas.drawBitmap(bmp, xEnCanvas, escenario.getGameView().getDispositivoHeight()-bmp.getHeight(), null);
	}
	
	private void update() {
		xEnCanvas -= getXSpeed();
	}
	
	@Override
	public int getXSpeed() {
		return xSpeed;
	}
	
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {
		xSpeed = calculadorDeEscalas.getXSpeed();
		
		// Only the height is resized, to 30% of the device height, so the width and longitud stay
		// unscaled. Comienzo, by contrast, grows by xScale: a start of 2000 at xScale 2 becomes
		// 4000.
		bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth(),
				escenario.getGameView().getDispositivoHeight() * 30/100,
				false);
		
		// Scaled from the start read from the track, so a second call gives the same comienzo. It
		// also resets xEnCanvas to it.
		comienzo = comienzoDeReferencia * calculadorDeEscalas.getXScale();
		xEnCanvas = comienzo;
		longitud = bmp.getWidth();
	}
}
