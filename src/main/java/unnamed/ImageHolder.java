package unnamed;

import com.silvershield.onepiece.GameImage;

// Purpose: A loaded sprite sheet and its frame size.
public final class ImageHolder {
	public GameImage image;
	public int width;
	/**
	 * Height of one frame; the whole sheet until a caller splits it.
	 */
	public int frameHeight;
	public int frameCount;
}
