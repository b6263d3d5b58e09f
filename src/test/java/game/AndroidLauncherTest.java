package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
  GameState context = GameState.getInstance();
  GpuStandIn device;

  boolean shows(String file) {
    for (Object entry : context.textures.entries) {
      TileEntry tex = (TileEntry) entry;
      if (tex.name.equals(file)) {
        return device.drawnTextures.contains(tex.texture.getTextureObjectHandle());
      }
    }
    return false;
  }

  @Test
  public void startsOnLoadingScreenThenLevelMapAndTapStartsLevel0() {
    device = new GpuStandIn(720, 1280);
    device.frames(1);
    assertTrue(shows("loading.png"));
    device.frames(2);
    assertTrue(shows("map0.jpg"));
    assertTrue(shows("man.png"));
    assertFalse(shows("flag.png"));
    device.tap(360, 640);
    device.frames(1);
    assertTrue(shows("tset.png"));
    assertEquals(4, 6800 - java.util.Arrays.stream(context.board.tiles).filter(t -> t < 0).count());
  }
}
