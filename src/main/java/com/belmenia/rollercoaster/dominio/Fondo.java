/*
 * Scrolls the background and the rail strip left at the scaled speed. Once the first copy's right
 * edge comes on screen, a second copy of both bitmaps fills the gap. update shifts the positions
 * before each draw, and when the first copy has fully left, the second copy takes its place.
 */
package com.belmenia.rollercoaster.dominio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.FactoriaBitmap;
import com.belmenia.rollercoaster.vista.RollerGameView;

public class Fondo implements Desplazable {
	private int x = 0;
	private int x2 = 0;
    private boolean seAcaboFondo = false;
    private boolean x2Inicializada = false;
    private int xSpeed = 0;
    
	/**
	 * Field initializers run before the constructor, so FactoriaBitmap needs its context before a
	 * Fondo is created.
	 */
	private Bitmap bmpCarril = FactoriaBitmap.getBmpCarril();
	private Bitmap bmpFondo = FactoriaBitmap.getBmpFondo();

	private RollerGameView gameView = null;
	
	public Fondo(RollerGameView gameView, CalculadorDeEscalas ce) {
		this.gameView = gameView;
		setEscalas(ce);
	}
		
	public void onDraw(Canvas canvas) {
		update();
		
        canvas.drawBitmap(bmpFondo, x, 0, null);
        canvas.drawBitmap(bmpCarril, x, gameView.getDispositivoHeight()-bmpCarril.getHeight(), null);
        
        if(seAcaboFondo){
        	canvas.drawBitmap(bmpFondo, x2, 0, null);
        	canvas.drawBitmap(bmpCarril, x2, gameView.getDispositivoHeight()-bmpCarril.getHeight(), null);
        }
	}
	
	private void update() {
		int diferenciaEscenarioPantalla = bmpFondo.getWidth()-gameView.getWidth();
		
		x -= getXSpeed();
		
		if(Math.abs(x) > diferenciaEscenarioPantalla) {
			seAcaboFondo = true;
			x2 -= getXSpeed();
			if(x2Inicializada == false) {
				// The trailing copy starts at the first copy's right edge. With a background 1600
				// wide, a view 800 wide and a speed of 16, x is -816 here and x2 is 784, the same
				// as -816 plus 1600.
				x2 = gameView.getWidth() - getXSpeed();
				x2Inicializada = true;
			}
		}
		
		if(Math.abs(x) > bmpFondo.getWidth()) {
			x = x2;
			x2 = 0;
			x2Inicializada = false;
			seAcaboFondo = false;
		}
	}
	
	@Override
	public int getXSpeed() {
		return xSpeed;
	}
	
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {
		xSpeed = calculadorDeEscalas.getXSpeed();
		
		bmpFondo = Bitmap.createScaledBitmap(bmpFondo,
				bmpFondo.getWidth() * calculadorDeEscalas.getXScale(),
				bmpFondo.getHeight() * calculadorDeEscalas.getYScale(),
				false);
		
		bmpCarril = Bitmap.createScaledBitmap(bmpCarril,
				bmpCarril.getWidth() * calculadorDeEscalas.getXScale(),
				gameView.getDispositivoHeight() * 30/100, //(30% de la altura)
				false);
	}
}
