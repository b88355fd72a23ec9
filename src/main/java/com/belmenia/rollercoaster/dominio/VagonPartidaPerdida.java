package com.belmenia.rollercoaster.dominio;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belmenia.rollercoaster.CalculadorDeEscalas;
import com.belmenia.rollercoaster.FactoriaBitmap;

//Esta clase representa el vagón una vez se ha producido
//una partida perdida
public class VagonPartidaPerdida implements Vagon{
	private int y = 0;

	private Bitmap vagonNormal = FactoriaBitmap.getBmpVagonNormal();
	private Escenario escenario = null;
	
	public VagonPartidaPerdida(Escenario escenario, int y) {
		this.escenario = escenario;
		this.y = y;
		// setEscalas is empty here, so this call changes nothing.
		setEscalas(escenario.getGameView().getCalculadorDeEscalas());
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
		// Drawn at x 0 at the same point as the other wagons.
		canvas.drawBitmap(vagonNormal, 0, y, null);
	}
	
	@Override
	public int getBmpWidth() {
		return vagonNormal.getWidth();
	}
	
	//Devuelve siempre a true, ya que una vez se produce
	//una la partida perdida el vagón siempre se encontrará
	//en una situación meramente decorativa (caída)
	@Override
	public boolean estaSaltando() {
		return true;
	}
	
	private void update() {
		// Falls 10 px per frame regardless of scale.
		y+=10;
	}
	
	@Override
	public boolean partidaPerdida() {
		// Only true once the bitmap's top edge reaches the bottom of the screen, so the wagon is
		// fully gone before the game ends.
		if (y >= escenario.getGameView().getDispositivoHeight() )
			return true;
		return false;
	}
	
	//Una vez se ha producido la partida perdida
	//el vagón está situado sobre el punto donde tuvo
	//lugar el choque y no es avanza más
	@Override
	public int getXSpeed() {
		return 0;
	}
	
	//Por el mismo motivo que getXSpeed() (ver getXSpeed)
	//no implementa el factor de escala
	@Override
	public void setEscalas(CalculadorDeEscalas calculadorDeEscalas) {}
}
