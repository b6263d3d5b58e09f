// Stand-in for the Android device's EGL, which Robolectric lacks: libGDX asks it for OpenGL ES 2.0
// before it makes its GLSurfaceView, and a device that runs the game has it.
package game;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
  @Implementation
  protected boolean checkGL20() {
    // Fixed true; libGDX's version queries EGL and can return false.
    return true;
  }
}
