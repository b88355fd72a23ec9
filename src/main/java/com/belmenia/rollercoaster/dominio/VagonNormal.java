package com.belmenia.rollercoaster.dominio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.FactoriaBitmap;

public class VagonNormal implements Vagon {
	private int y = 0;
	private int puntoDeCaida = 0;
	
	private Bitmap bmp = null;
	private Escenario escenario = null;
	
	public VagonNormal(Escenario escenario) {
		this.escenario = escenario;
		bmp = FactoriaBitmap.getBmpVagonNormal();
		// Sits the wagon 40 px into the rail band. On a 480 high screen this gives 376 minus the
		// bitmap height.
		y = escenario.getGameView().getDispositivoHeight()-escenario.getGameView().getDispositivoHeight()*30/100 - bmp.getHeight() + 40;
		// Three quarters of the width in integer maths: a width of 100 gives 50 + 25 = 75.
		puntoDeCaida = bmp.getWidth()/2 + bmp.getWidth()/4;
	}
		
	@Override
	public int getY() {
		return y;
	}
	
	@Override
	public int getBmpWidth() {
		return bmp.getWidth();
	}
	
	@Override
	public boolean estaSaltando() {
		return false;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Always drawn at x 0, because the scenery moves instead of the wagon.
		canvas.drawBitmap(bmp, 0, y, null);
	}
	
	@Override
	public int getXSpeed() {
		return 0;
	}
	
	//El punto de caída del vagón normal está a tres cuartos
	//de su ancho
	public int getPuntoCaida() {
		return puntoDeCaida;
	}
	
	@Override
	public void saltar() {
		// Replaces the scene's wagon, so this instance is no longer drawn.
		escenario.setVagon(new VagonSaltando(escenario, y));
	}
	
	//El vagón normal avanza a la misma velocidad que 
	//el escenario, siempre está donde debe estar
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {}

	@Override
	public boolean partidaPerdida() {
		return false;
	}
}
