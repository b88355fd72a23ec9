/*
 * Turns touches into a joystick in the lower left corner and a crosshair for the duck game. Each
 * update moves the crosshair by the joystick's offset from its rest point, and a touch on the
 * right half of the screen or a lifted extra finger fires a shot. update stores the last event, so
 * calling it with null replays that event and keeps the crosshair moving while a finger is held. A
 * shot tests the crosshair centre against each live duck's drawn pixels in the shared
 * DucksGameState, so setState must be called before any shot. All sizes come from one scale factor
 * measured against a 1920x1080 layout.
 */
package com.belmenia.ducksgame.motion;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.support.v4.view.MotionEventCompat;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.belmenia.R;
import com.belmenia.ducksgame.motion.ducks.Chick;
import com.belmenia.ducksgame.painted.DucksGameState;

public class DucksGameControls implements View.OnTouchListener {

	private Bitmap joystick, joystickBg, pointer;
	private int displayWidth, displayHeight, initx, inity;
	private Point touchingPoint, pointerPosition;
	private Boolean dragging = false;
	private DucksGameState state;
	private MotionEvent lastEvent;
	private MediaPlayer mp;

	private double scaleX, scaleY, scale;

	public DucksGameControls(Context context) {

		mp = MediaPlayer.create(context, R.raw.sound_shoot);
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

		displayWidth = display.getWidth();
		displayHeight = display.getHeight();

		this.scaleX = (double) displayWidth / 1920;
		this.scaleY = (double) displayHeight / 1080;

		// Takes the larger ratio: a 1280x800 display gives 0.667 and 0.741, so every bitmap is
		// sized at 0.741.
		if (scaleX > scaleY || scaleX == scaleY) {
			this.scale = this.scaleX;
		} else {
			this.scale = scaleY;
		}

		this.joystick = decodeSmallerResource(context.getResources(), R.drawable.joystick, 159, 159);
		this.joystickBg = decodeSmallerResource(context.getResources(), R.drawable.joystick_bg, 270, 270);
		this.pointer = decodeSmallerResource(context.getResources(), R.drawable.pointer, 96, 96);

		// calculate the initial position of the joystickBg to be able to put it
		// down left
		this.initx = (this.joystick.getWidth() / 2) + (this.joystickBg.getWidth() - this.joystick.getWidth()) / 2;
		this.inity = this.displayHeight
				- ((this.joystick.getHeight() / 2) + this.joystick.getHeight() + (this.joystickBg.getHeight() - this.joystick
						.getHeight()) / 2);
		// At scale 1 the joystick is 159 px and its background 270 px, so initx = 79 + 55 = 134
		// and inity = displayHeight - 293. The knob rests there whenever nothing drags it.
		this.touchingPoint = new Point(this.initx, this.inity);
		// The crosshair starts centred on the screen.
		this.pointerPosition = new Point(this.displayWidth / 2 - this.pointer.getWidth() / 2,
				this.displayHeight / 2 - this.pointer.getHeight() / 2);
	}

	public boolean onTouch(View v, MotionEvent event) {
		update(event);
		return true;
	}

	public void update(MotionEvent cevent) {

		// Nothing has been touched yet, so there is nothing to replay.
		if (cevent == null && this.lastEvent == null) {
			return;
		} else if (cevent == null && this.lastEvent != null) {
			cevent = this.lastEvent;// if there is not event fires the last
									// event. (continuous motion)
		} else {
			// The stored object is the same one that setAction changes below, so later replays see
			// the changed action.
			this.lastEvent = cevent;
		}

		if (cevent.getAction() == MotionEvent.ACTION_DOWN) {
			this.dragging = true;
		} else if (cevent.getAction() == MotionEvent.ACTION_UP) {
			this.dragging = false;
		}

		// A non-primary finger was lifted. It shoots once; replayed updates see a move of the
		// fingers still down.
		if (MotionEventCompat.getActionMasked(cevent) == MotionEvent.ACTION_POINTER_UP) {
			kill();
			cevent.setAction(MotionEvent.ACTION_MOVE);
		}

		if (this.dragging) {

			this.touchingPoint.x = (int) cevent.getX();

			// A touch on the right half fires once. Marking the stored event as UP makes the next
			// replay clear dragging, so holding that finger does not keep firing.
			if (this.touchingPoint.x > this.displayWidth / 2) {
				kill();
				cevent.setAction(MotionEvent.ACTION_UP);
			} else {

				// The knob is centred under the finger, then clamped to the background's box.
				this.touchingPoint.x = (int) cevent.getX() - this.joystick.getWidth() / 2;
				this.touchingPoint.y = (int) cevent.getY() - this.joystick.getHeight() / 2;

				if (this.touchingPoint.x < 0) {
					this.touchingPoint.x = 0;
				}

				// At scale 1 this limit is 135 + 79 + 55 = 269 px.
				if (this.touchingPoint.x > this.joystickBg.getWidth() / 2 + this.joystick.getWidth() / 2
						+ (this.joystickBg.getWidth() - this.joystick.getWidth()) / 2) {

					this.touchingPoint.x = this.joystickBg.getWidth() / 2 + this.joystick.getWidth() / 2
							+ (this.joystickBg.getWidth() - this.joystick.getWidth()) / 2;
				}

				// At scale 1 the knob's y stays between displayHeight - 429 and displayHeight -
				// 159.
				if (this.touchingPoint.y < this.displayHeight
						- (this.joystickBg.getHeight() + this.joystick.getHeight())) {
					this.touchingPoint.y = this.displayHeight - (this.joystickBg.getHeight() + this.joystick.getHeight());
				}

				if (this.touchingPoint.y > this.displayHeight - this.joystick.getHeight()) {
					this.touchingPoint.y = this.displayHeight - this.joystick.getHeight();
				}

				// move the pointer
				this.pointerPosition.y += (this.touchingPoint.y - this.inity) / 20;
				// The crosshair moves one twentieth of the knob's offset per update, so a knob at
				// x = 269 adds (269 - 134) / 20 = 6 px each call. Because of integer division,
				// offsets under 20 px move nothing.
				this.pointerPosition.x += (this.touchingPoint.x - this.initx) / 20;

				// Keeps the whole crosshair bitmap on screen.
				if (this.pointerPosition.x > this.displayWidth - this.pointer.getWidth()) {
					this.pointerPosition.x = this.displayWidth - this.pointer.getWidth();
				}

				if (this.pointerPosition.x < 0) {
					this.pointerPosition.x = 0;
				}

				if (this.pointerPosition.y > this.displayHeight - this.pointer.getHeight()) {
					this.pointerPosition.y = this.displayHeight - this.pointer.getHeight();
				}

				if (this.pointerPosition.y < 0) {
					this.pointerPosition.y = 0;
				}
			}
		} else if (!this.dragging) {
			// With no finger down, the knob snaps back to its rest point.
			this.touchingPoint.x = this.initx;
			this.touchingPoint.y = this.inity;
		}
	}

	private void kill() {
		this.mp.start();

		Duck killed = null;

		// The shot lands at the crosshair bitmap's centre, as a 2x2 px square.
		int shootx = this.getPointerPosition().x + this.getPointer().getWidth() / 2;
		int shooty = this.getPointerPosition().y + this.getPointer().getHeight() / 2;

		// state must have been set, and every actor in the level must be a Duck.
		for (Actor a : state.getLevel()) {

			Duck e = (Duck) a;

			if (!e.isKilled()) {

				Rect duckRect = e.getRectElement();
				Rect shoot = new Rect(shootx, shooty, shootx + 2, shooty + 2);

				// The copy keeps the duck's original corner, which maps screen pixels to bitmap
				// pixels once intersect has shrunk duckRect.
				Rect duckOffset = new Rect(duckRect);

				// intersect() shrinks duckRect to the shot area
				if (!e.isKilled() && duckRect.intersect(shoot)) {
					for (int i = duckRect.left; i < duckRect.right; i++) {
						for (int j = duckRect.top; j < duckRect.bottom; j++) {
							// Any pixel other than 0 counts as a hit. The break only leaves the
							// inner loop, so a later hit duck in the level replaces an earlier one
							// and at most one duck dies per shot.
							if (e.getBitmap().getPixel(i - duckOffset.left, j - duckOffset.top) != 0) {
								// shooted!
								killed = e;
								break;
							}
						}
					}
				}
			}
		}

		if (killed != null) {
			// Hitting a chick ends the round and adds no score.
			if (killed instanceof Chick) {
				this.state.setFin(true);
				killed.kill();
			} else {
				this.state.setScore(this.state.getScore() + killed.getScore());
				killed.kill();
			}
		}
	}

	/**
	 * Frees the shot's sound player once the game's surface is gone
	 */
	public void releaseSound() {
		// Call this only when no more shots can be fired, since a released player cannot be
		// started again.
		this.mp.release();
	}

	public Bitmap getJoystick() {
		return joystick;
	}

	public void setJoystick(Bitmap joystick) {
		this.joystick = joystick;
	}

	public Bitmap getJoystickBg() {
		return joystickBg;
	}

	public void setJoystickBg(Bitmap joystickBg) {
		this.joystickBg = joystickBg;
	}

	public Bitmap getPointer() {
		return pointer;
	}

	public void setPointer(Bitmap pointer) {
		this.pointer = pointer;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public int getInitx() {
		return initx;
	}

	public void setInitx(int initx) {
		this.initx = initx;
	}

	public int getInity() {
		return inity;
	}

	public void setInity(int inity) {
		this.inity = inity;
	}

	/**
	 * Returns the live Point that update changes in place.
	 */
	public Point getTouchingPoint() {
		return touchingPoint;
	}

	public void setTouchingPoint(Point touchingPoint) {
		this.touchingPoint = touchingPoint;
	}

	public Point getPointerPosition() {
		return pointerPosition;
	}

	public void setPointerPosition(Point pointerPosition) {
		this.pointerPosition = pointerPosition;
	}

	public DucksGameState getState() {
		return state;
	}

	public void setState(DucksGameState state) {
		this.state = state;
	}

	public double getScaleX() {
		return scaleX;
	}

	public double getScaleY() {
		return scaleY;
	}

	public Bitmap decodeSmallerResource(Resources res, int id, int reqWidth, int reqHeight) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inJustDecodeBounds = true;
		// This first pass reads only the raw size into outWidth and outHeight.
		BitmapFactory.decodeResource(res, id, options);

		int scaledWidth = (int) (reqWidth * this.scale);
		int scaledHeight = (int) (reqHeight * this.scale);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, scaledWidth, scaledHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);
		// The sampled bitmap is always rescaled to the exact target size.
		bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
		return bitmap;
	}

	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// A raw height of 1024 px with a target of 159 px gives halves of 512. 512 > 159 doubles
		// the size to 2, 256 > 159 doubles it to 4, and 128 stops the loop. The result is 4, which
		// decodes at 256 px.
		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public double getScale() {
		return scale;
	}

}
