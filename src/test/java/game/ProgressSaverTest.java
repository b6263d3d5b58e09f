/*
 * Tests save encoding and loading: StateSerializer must read back the ints it wrote, and
 * ProgressSaver must restore level and sound from a save, where the letter after the prefix
 * decides whether the sound flag counts.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressSaverTest {
  GameState context = GameState.getInstance();

  @Before
  public void setUp() {
    // Building it starts the app, so Gdx and the preferences loadState reads exist.
    new GpuStandIn(720, 1280);
  }

  void loadFrom(String save) {
    RuntimeEnvironment.getApplication().getSharedPreferences("com.example.majong", 0).edit()
        .putString("com.example.majong", save).commit();
    // Presetting level 3 and sound off means the asserted values can only come from the save.
    context.level = 3;
    context.soundOn = false;
    new ProgressSaver().loadState();
  }

  @Test
  public void intsRoundTripInOneCharOrInBase80Digits() {
    // 79 and 80 sit on each side of the one-character limit, 6400 is 80 squared, and the maximum
    // and negatives test the widest forms.
    int[] values = {0, 79, 80, 100, 6400, Integer.MAX_VALUE, -1, -6400};
    StateSerializer out = new StateSerializer();
    out.begin("T.");
    for (int value : values) {
      out.writeInt(value);
    }
    out.flush();
    StateSerializer in = new StateSerializer();
    assertTrue(in.matches("T."));
    for (int value : values) {
      assertEquals(value, in.readInt());
    }
    assertFalse(in.matches("MAJONG.B."));
  }

  @Test
  public void versionBelow27KeepsSoundOn() {
    loadFrom("MAJONG.B.J50");
    assertEquals(5, context.level);
    assertTrue(context.soundOn);
    loadFrom("MAJONG.B.K50");
    assertEquals(5, context.level);
    assertFalse(context.soundOn);
  }
}
