/*
 * Shares two bitmaps across the app through static, unsynchronized, mutable fields, which stay
 * null until assigned.
 */
package arrow.myphoto.keyboard;

import android.graphics.Bitmap;

public class PearlUtil {
	public static Bitmap img;
	public static Bitmap bitshow;
}
