package com.silvershield.onepiece;

import java.awt.image.BufferedImage;

// Purpose: Wraps a loaded image.
public final class GameImage {
	/**
	 * GameGraphics reads size and pixels from here; set it before drawing.
	 */
	public BufferedImage data;
}
