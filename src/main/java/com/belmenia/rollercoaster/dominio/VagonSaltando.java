/*
 * Represents the wagon in mid-jump. It is drawn raised by the scaled jump height and reports
 * estaSaltando, so Escenario skips collisions. Each frame it counts the scaled jump length down by
 * the scaled speed, then hands back a fresh VagonNormal.
 */
package com.belmenia.rollercoaster.dominio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.FactoriaBitmap;

public class VagonSaltando implements Vagon {
	private int longitudDeSalto = 0;
	private int alturaSalto = 0;
	private int y = 0;
	private int xSpeed = 0;

	private Bitmap vagon = FactoriaBitmap.getBmpVagonNormal();
	private Escenario escenario = null;
	
	public VagonSaltando(Escenario escenario, int yVagonNormal) {
		this.escenario = escenario;
		// The scales must be set first, since y uses alturaSalto.
		setEscalas(escenario.getGameView().getCalculadorDeEscalas());
		y = yVagonNormal-alturaSalto;
	}
	
	@Override
	public int getY() {
		return y;
	}
	
	@Override
	public void saltar() {}
	
	@Override
	public void onDraw(Canvas canvas) {
		update();
		canvas.drawBitmap(vagon, 0, y, null);
	}
	
	@Override
	public int getBmpWidth() {
		return vagon.getWidth();
	}
	
	@Override
	public boolean estaSaltando() {
		return true;
	}
	
	@Override
	public boolean partidaPerdida() {
		return false;
	}
	
	@Override
	public int getXSpeed() {
		return xSpeed;
	}
	
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {
		xSpeed = calculadorDeEscalas.getXSpeed();
		
		longitudDeSalto = calculadorDeEscalas.getLongitudSaltoVagon();
		alturaSalto = calculadorDeEscalas.getAltitudSaltoVagon();
	}
	
	private void update() {
		// At scale 1 the reference values give 550 minus 16 per frame, which reaches -10 on the
		// 35th frame. That frame is still drawn raised, because the swap only takes effect on the
		// next draw.
		longitudDeSalto -= getXSpeed();
		if(longitudDeSalto <= 0)
			escenario.setVagon(new VagonNormal(escenario));
	}
}
