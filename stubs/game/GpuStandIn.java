// Stand-in for the Android device's GPU and its GL thread, which Robolectric lacks. Gdx.gl hands
// out ids, reports every shader compiled and linked, and answers other queries with 0; the GL
// thread's part is played by calling AndroidGraphics' surface and frame callbacks from here, and a
// tap is a pair of MotionEvents on the GL view, as the device's screen would send. The textures
// bound in the last frame are kept, as what the screen shows.
package game;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.dalritra.majong.AndroidLauncher;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

public class GpuStandIn {
  public final AndroidLauncher activity;
  public final Set<Integer> drawnTextures = new HashSet<>();
  private final AndroidGraphics graphics;
  private int lastId;

  /** Starts the app as the launcher does, with a surface of the given size in pixels. */
  public GpuStandIn(int width, int height) {
    Object gl = Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> answer(method, args));
    Gdx.gl = Gdx.gl20 = (GL20) gl;
    activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    graphics = (AndroidGraphics) activity.getGraphics();
    graphics.onSurfaceChanged((GL10) gl, width, height);
  }

  private Object answer(Method method, Object[] args) {
    String name = method.getName();
    Class<?> type = method.getReturnType();
    if (name.equals("glBindTexture")) {
      drawnTextures.add((Integer) args[1]);
    }
    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
      int pname = (Integer) args[1];
      boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
      ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
    }
    if (type == int.class) {
      // Ids come from one counter shared by every glGen and glCreate call, so a texture never gets
      // a buffer's or shader's number; a real driver names each kind separately and may give them
      // the same numbers.
      return name.startsWith("glGen") || name.startsWith("glCreate") ? ++lastId : 0;
    }
    if (type == boolean.class) {
      return false;
    }
    if (type == float.class) {
      return 0f;
    }
    return type == String.class ? "" : null;
  }

  public void frames(int count) {
    for (int i = 0; i < count; i++) {
      drawnTextures.clear();
      graphics.onDrawFrame(null);
    }
  }

  /** Presses and releases at (x, y) in surface pixels; the game sees both on the next frame. */
  public void tap(float x, float y) {
    long now = SystemClock.uptimeMillis();
    touch(now, MotionEvent.ACTION_DOWN, x, y);
    touch(now, MotionEvent.ACTION_UP, x, y);
    frames(1);
  }

  private void touch(long downTime, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    graphics.getView().dispatchTouchEvent(event);
    event.recycle();
  }
}
