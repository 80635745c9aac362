/*
 * Returns a BufferedImage's width and height straight from the image's own getters.
 */
package com.silvershield.onepiece;

import java.awt.image.BufferedImage;

// Purpose: Measures images.
public final class ImageUtil {
	public static int getWidth(BufferedImage image) {
		return image.getWidth();
	}
	
	public static int getHeight(BufferedImage image) {
		return image.getHeight();
	}
}
