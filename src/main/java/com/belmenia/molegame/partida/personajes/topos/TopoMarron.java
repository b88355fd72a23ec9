/*
 * Defines the brown mole, worth 10 points, with its image scaled to one fifth of the resource size
 * and its own hit sound.
 */
package com.belmenia.molegame.partida.personajes.topos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.belmenia.R;
import com.belmenia.molegame.partida.Coordinate;

public class TopoMarron extends Topo{

	/**
	 * Scaled image size in pixels, computed once in the constructor.
	 */
	private int ancho, alto;

	public int getAncho() {
		return ancho;
	}

	/**
	 * Only changes the stored number; the bitmap already built keeps its size.
	 */
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public int getAlto() {
		return alto;
	}

	public TopoMarron(Coordinate origin, Context context){

		super(origin, context);

		Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.mole);

		ancho = b.getWidth()/5;
		alto = b.getHeight()/5;

		this.bitmap = Bitmap.createScaledBitmap(b,ancho ,alto, true);

		this.puntos = 10;
		this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();

		this.mp = MediaPlayer.create(context, R.raw.sound_mole);
	}

}
