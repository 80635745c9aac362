package unnamed;

import com.silvershield.onepiece.GameImage;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import javax.imageio.ImageIO;

// Purpose: Loads and caches the sprite sheets.
public final class Images {
	public static String spritePack = "/sprites/";
	private static Hashtable cache = new Hashtable();
	
	// Resource pack + id + ".png", or the fallback sheet when that file is missing.
	public static ImageHolder get(short id, String pack, short fallback) {
		ImageHolder h;
		URL url;
		
		// The key is pack plus id, so the same id in two packs is cached twice.
		h = (ImageHolder)cache.get(pack + id);
		if (h == null) {
			url = Images.class.getResource(pack + id + ".png");
			if (url == null) {
				// The fallback file must exist, or this recurses without end.
				return get(fallback, pack, fallback);
			}
			h = new ImageHolder();
			h.image = new GameImage();
			try {
				h.image.data = ImageIO.read(url);
			} catch (IOException e) {
				// A file that exists but cannot be read stops with an unchecked exception.
				throw new IllegalStateException(e);
			}
			h.width = h.image.data.getWidth();
			h.frameHeight = h.image.data.getHeight();
			h.frameCount = 1;
			// Missing ids are not cached, so each call looks the resource up again.
			cache.put(pack + id, h);
		}
		return h;
	}
}
