/*
 * Wraps one shared java.util.Random with bounded and inclusive-range helpers, plus an integer
 * absolute value.
 */
package unnamed;

import java.util.Random;

// Purpose: Random numbers and small arithmetic helpers.
public final class RandomUtil {
	private static Random random = new Random();
	
	public static int nextInt(int n) {
		return random.nextInt(n);
	}
	
	public static int between(int a, int b) {
		// Both ends are included: between(-32, 32) draws nextInt(65) and returns -32 to 32.
		return a + random.nextInt(b - a + 1);
	}
	
	public static int abs(int v) {
		return v < 0 ? -v : v;
	}
}
