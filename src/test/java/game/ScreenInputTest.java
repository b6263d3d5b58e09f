/*
 * Tests TouchRegions' hit testing, which app the next-level screen's second card opens at each
 * level, and how SpriteScreen maps a touch on a 720 x 1600 surface back onto the 360 x 640 virtual
 * screen.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Touch regions, the next-level screen's cards and the mapping of touches onto the screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenInputTest {
  GameState context = GameState.getInstance();
  GpuStandIn device;

  @Before
  public void setUp() {
    device = new GpuStandIn(720, 1600);
    device.frames(1);
  }

  @Test
  public void hitTestFindsTheNewestRegionAndMinusOneOutside() {
    TouchRegions regions = new TouchRegions();
    regions.addRegion(1, 0, 0, 100, 100);
    regions.addRegion(2, 50, 50, 100, 100);
    // A region spans x to x + width - 1: (50, 99) lies in both and gives the newer 2, and x 150 is
    // just past region 2.
    assertEquals(2, regions.hitTest(50, 99));
    assertEquals(1, regions.hitTest(0, 49));
    assertEquals(-1, regions.hitTest(150, 60));
    assertEquals(-1, regions.hitTest(-1, 0));
    regions.clear();
    assertEquals(-1, regions.hitTest(60, 60));
  }

  String storePageAfter(MoreGamesScreen screen, int level) {
    screen.select(level);
    context.touchRegions.clear();
    screen.draw(100);
    // Region 101 must cover (270, 500) for the card to count as shown; otherwise null stands for
    // no card.
    if (context.touchRegions.hitTest(270, 500) != 101) {
      return null;
    }
    screen.openSelected();
    return shadowOf(device.activity).getNextStartedActivity().getDataString();
  }

  @Test
  public void secondCardShowsFromLevel6OnWithItsApp() {
    MoreGamesScreen screen = new MoreGamesScreen();
    String page = "market://details?id=com.";
    assertEquals(null, storePageAfter(screen, 2));
    assertEquals(null, storePageAfter(screen, 5));
    // Levels 6 and 20 open the same page and level 19 another, so the app shown depends on the
    // level.
    assertEquals(page + "demosoft.solitaire", storePageAfter(screen, 6));
    assertEquals(page + "demosoft.wordsearch", storePageAfter(screen, 19));
    assertEquals(page + "demosoft.solitaire", storePageAfter(screen, 20));
  }

  @Test
  public void mapPointUndoesTheScaleAndTheOffset() {
    SpriteScreen screen = new SpriteScreen();
    Point point = new Point();
    // The scale is 720 / 360 = 2, and the 320 spare rows split 160 above and below: x 101 / 2
    // truncates to 50, and y (480 - 160) / 2 = 160.
    point.set(101, 480);
    screen.mapPoint(point);
    assertEquals(50, point.posX);
    assertEquals(160, point.posY);
  }
}
