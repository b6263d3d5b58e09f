/*
 * Runs the whole Android app through GpuStandIn: each test stores a save, starts the activity,
 * steps frames and sends taps or keys, then checks the textures bound in the last frame, the tiles
 * left, the sounds played and the saved string. tap doubles virtual coordinates for the surface,
 * and tapTile also needs the BoardPainter that startLevel lays out. GameState is one instance
 * shared by every test, so tests that check restored values preset its fields first.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** What the app does, each from its start on a 720 x 1280 surface: twice the virtual screen. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
  GameState context = GameState.getInstance();
  GpuStandIn device;
  BoardPainter painter;

  SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("com.example.majong", 0);
  }

  /** Starts the app with the given save, if any, and runs it to the screen after loading. */
  void start(String save) {
    // A null save writes nothing, so the app loads whatever an earlier call stored; the last test
    // relies on this.
    if (save != null) {
      prefs().edit().putString("com.example.majong", save).commit();
    }
    device = new GpuStandIn(720, 1280);
    // One frame shows the loading screen and two more reach the level map.
    device.frames(3);
  }

  /** Starts the app with the given save and taps the level map to start the level. */
  void startLevel(String save) {
    start(save);
    // The map's centre starts the current level; the painter is laid out on the same board so
    // tapTile can find cells, and played() then counts only sounds after the map tap.
    tap(180, 320);
    painter = new BoardPainter();
    painter.layoutBoard(context.board);
    sounds().clearPlayed();
  }

  boolean shows(String file) {
    // False both when no texture has that file name and when it was not bound in the last frame.
    for (TileEntry tex : context.textures.entries) {
      if (tex.name.equals(file)) {
        return device.drawnTextures.contains(tex.texture.getTextureObjectHandle());
      }
    }
    return false;
  }

  /** Taps at (x, y) in surface pixels, and lets the screen that the tap leads to draw. */
  void touch(int x, int y) {
    device.tap(x, y);
    device.frames(1);
  }

  /** Taps at (x, y) on the 360 x 640 virtual screen. */
  void tap(int x, int y) {
    touch(x * 2, y * 2);
  }

  void tapTile(int index) {
    TileBoard board = context.board;
    // setIndex fills cellX, cellY and layer; the tap lands 22 and 29 virtual pixels past the
    // cell's corner, shifted 6 right and 6 up per layer. Example: origin (10, 20), cell (3, 2),
    // layer 1 gives (104, 101).
    board.setIndex(index);
    tap(painter.originX + board.cellX * 22 + board.layer * 6 + 22,
        painter.originY + board.cellY * 29 - board.layer * 6 + 29);
  }

  void typeKey(int keyCode) {
    device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    device.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    device.frames(2);
  }

  ShadowSoundPool sounds() {
    SoundPool pool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
    return Shadow.extract(pool);
  }

  int played() {
    return ReflectionHelpers.<List<?>>getField(sounds(), "playedSounds").size();
  }

  long tileCount() {
    return Arrays.stream(context.board.tiles).filter(t -> t >= 0).count();
  }

  String openedPage() {
    Intent intent = shadowOf(device.activity).getNextStartedActivity();
    return intent == null ? null : intent.getDataString();
  }

  void clearBoard() {
    // Each pass removes the first free pair findPairs reports and checks that exactly two tiles
    // went; it assumes a free pair exists at every step.
    for (long left = tileCount(); left > 0; left -= 2) {
      context.engine.findPairs(context.board);
      tapTile(context.engine.pairA[0]);
      tapTile(context.engine.pairB[0]);
      assertEquals(left - 2, tileCount());
    }
  }

  @Test
  public void startsOnLoadingScreenThenLevelMapAndTapStartsLevel0() {
    device = new GpuStandIn(720, 1280);
    device.frames(1);
    assertTrue(shows("loading.png"));
    device.frames(2);
    assertTrue(shows("map0.jpg"));
    assertFalse(shows("flag.png"));
    tap(180, 320);
    assertTrue(shows("tset.png"));
    assertEquals(4, tileCount());
    painter = new BoardPainter();
    painter.loadTiles();
    Sprite tile = painter.tileImages[10];
    // tset.png is 420 x 224: 10 columns of 42 px by 4 rows of 56 px.
    assertEquals(Arrays.asList(42, 56, 42, 56),
        Arrays.asList(tile.srcX, tile.srcY, tile.width, tile.height));
  }

  @Test
  public void levelMapFlagsPassedLevelsAndTapStartsCurrentLevel() {
    start("MAJONG.B.K21");
    assertTrue(shows("flag.png"));
    assertTrue(shows("man.png"));
    assertTrue(shows("bus.png"));
    tap(180, 320);
    assertEquals(1, played());
    assertEquals(12, tileCount());
  }

  @Test
  public void tapsSelectDeselectAndRemoveFreePairs() {
    startLevel("MAJONG.B.K11");
    int blocked = 0;
    // Finds the first occupied cell whose tile is not free; tapping it, or empty space at (180,
    // 600), must play no sound.
    while (context.board.tiles[blocked] < 0 || context.board.isFree(blocked)) {
      blocked++;
    }
    tapTile(blocked);
    tap(180, 600);
    assertEquals(0, played());
    context.engine.findPairs(context.board);
    int first = context.engine.pairA[0];
    int second = context.engine.pairB[0];
    tapTile(first);
    // The second tap deselects first, so tapping second only selects it and 8 tiles remain;
    // tapping first again completes the pair, with two more sounds, leaving 6.
    tapTile(first);
    tapTile(second);
    assertEquals(3, played());
    assertEquals(8, tileCount());
    tapTile(first);
    assertEquals(5, played());
    assertEquals(6, tileCount());
    assertTrue(context.board.tiles[first] < 0 && context.board.tiles[second] < 0);
  }

  @Test
  public void boardWithoutFreePairIsReshuffled() {
    startLevel("MAJONG.B.K11");
    // Overwrites the 8 live tiles, in index order, with two of each of four types so that no free
    // pair exists; one frame later the app must redeal them into a playable board of the same
    // types.
    int[] stuck = {0, 1, 2, 3, 1, 0, 3, 2};
    int next = 0;
    for (int i = 0; i < 6800; i++) {
      if (context.board.tiles[i] >= 0) {
        context.board.tiles[i] = stuck[next++];
      }
    }
    context.engine.findPairs(context.board);
    assertEquals(0, context.engine.pairCount);
    device.frames(1);
    context.engine.findPairs(context.board);
    assertNotEquals(0, context.engine.pairCount);
    int[] types = Arrays.stream(context.board.tiles).filter(t -> t >= 0).sorted().toArray();
    assertTrue(Arrays.equals(new int[] {0, 0, 1, 1, 2, 2, 3, 3}, types));
  }

  @Test
  public void soundButtonTurnsSoundOffAndOnAndSavesIt() {
    startLevel(null);
    // The top-left button saves at once; the last character of the save follows the sound flag.
    tap(20, 20);
    assertFalse(context.soundOn);
    assertEquals("MAJONG.B.K00", prefs().getString("com.example.majong", null));
    context.engine.findPairs(context.board);
    tapTile(context.engine.pairA[0]);
    tapTile(context.engine.pairB[0]);
    assertEquals(0, played());
    tap(20, 20);
    assertTrue(context.soundOn);
    assertEquals("MAJONG.B.K01", prefs().getString("com.example.majong", null));
    assertEquals(1, played());
  }

  @Test
  public void exitButtonGoesBackToLevelMap() {
    startLevel(null);
    tap(340, 20);
    assertEquals(1, played());
    assertTrue(shows("map0.jpg"));
    assertFalse(shows("tset.png"));
  }

  @Test
  public void clearingTheBoardWinsAndKeyWDoesTheSame() {
    startLevel(null);
    context.engine.findPairs(context.board);
    tapTile(context.engine.pairA[0]);
    tapTile(context.engine.pairB[0]);
    assertEquals(3, played());
    assertFalse(shows("win-cave.png"));
    clearBoard();
    // Level 0 holds 4 tiles: the first pair brings played() to 3 and the last to 7, and only then
    // does the win screen show.
    assertEquals(7, played());
    assertTrue(shows("win-cave.png"));

    startLevel("MAJONG.B.K21");
    // Key W wins level 2 at once, without removing tiles.
    typeKey(KeyEvent.KEYCODE_W);
    assertTrue(shows("win-cave.png"));
  }

  @Test
  public void nextLevelScreenAdvancesAndItsCardsLeadOn() {
    startLevel(null);
    typeKey(KeyEvent.KEYCODE_W);
    assertEquals(1, context.level);
    assertEquals("MAJONG.B.K11", prefs().getString("com.example.majong", null));
    tap(300, 500);
    assertNull(openedPage());
    tap(180, 500);
    assertTrue(shows("map1.jpg"));

    startLevel("MAJONG.B.K31");
    typeKey(KeyEvent.KEYCODE_W);
    assertEquals(4, context.level);
    tap(270, 500);
    assertEquals("market://details?id=com.acmegames.majong", openedPage());
    tap(90, 500);
    assertTrue(shows("map0.jpg"));
  }

  @Test
  public void finalScreenAfterLastLevelRestartsAtLevel0() {
    startLevel("MAJONG.B.K71");
    typeKey(KeyEvent.KEYCODE_W);
    assertTrue(shows("complete.jpg"));
    assertEquals("MAJONG.B.K81", prefs().getString("com.example.majong", null));
    // Surface (360, 100) is virtual (180, 50), where the final screen plays no sound; the centre
    // restarts at level 0 and saves it.
    touch(360, 100);
    assertEquals(0, played());
    touch(360, 640);
    assertEquals(0, context.level);
    assertEquals("MAJONG.B.K01", prefs().getString("com.example.majong", null));
    assertTrue(shows("map0.jpg"));
  }

  @Test
  public void startAfterEveryLevelShowsFinalScreenWhoseStoreBandOpensStorePage() {
    start("MAJONG.B.K81");
    assertTrue(shows("complete.jpg"));
    assertFalse(shows("map0.jpg"));
    // Surface (360, 1100) is virtual (180, 550); with desktop set, the same tap opens a web page
    // instead of a market link.
    touch(360, 1100);
    assertEquals("market://details?id=com.mahjongllc.mahjong", openedPage());
    context.desktop = true;
    touch(360, 1100);
    assertEquals("http://play.google.com/store/apps/details?id=com.mahjongllc.mahjong", openedPage());
  }

  @Test
  public void progressIsRestoredAtNextStartAndASaveWithoutPrefixGivesDefaults() {
    // Presetting level 5 and sound off shows that a save with another prefix resets them to level
    // 0 with sound on.
    context.level = 5;
    context.soundOn = false;
    startLevel("MAJONG.A.K50");
    assertEquals(0, context.level);
    assertTrue(context.soundOn);
    tap(20, 20);
    typeKey(KeyEvent.KEYCODE_W);

    context.level = 0;
    context.soundOn = true;
    // start(null) keeps the save written by the sound tap and the win, so level 1 with sound off
    // comes back.
    start(null);
    assertEquals(1, context.level);
    assertFalse(context.soundOn);
    assertTrue(shows("flag.png"));
  }
}
