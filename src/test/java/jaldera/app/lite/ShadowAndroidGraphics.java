/*
 * Robolectric shadow that makes AndroidGraphics.checkGL20 return true, so the Android backend's GL
 * ES 2.0 check passes under tests.
 */
package jaldera.app.lite;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no EGL: the device is taken to support GL ES 2.0, as every device this game runs on does. */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
