/*
 * Loads the lookup table into LayoutDecoder and applies each of its 8 levels to one board,
 * checking tile counts and that every layout spans at most 14 in x and reaches at most 18 in y;
 * levels outside 0 to 7 leave the board empty.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

public class LayoutDecoderTest {
  @Test
  public void lookupTableHoldsEightLevelsThatFitTheBoard() {
    GameState.getInstance().random = new Random(3);
    LayoutDecoder decoder = new LayoutDecoder();
    decoder.load(LookupTable.values);
    assertEquals(8, decoder.count());
    TileBoard board = new TileBoard();
    BoardBounds bounds = new BoardBounds();
    int[] counts = new int[8];
    for (int level = 0; level < 8; level++) {
      decoder.apply(board, level);
      counts[level] = (int) Arrays.stream(board.tiles).filter(t -> t >= 0).count();
      bounds.computeBounds(board);
      assertTrue(bounds.maxX - bounds.minX <= 14 && bounds.maxY <= 18);
    }
    assertArrayEquals(new int[] {4, 8, 12, 16, 20, 24, 30, 42}, counts);
    decoder.apply(board, 8);
    assertTrue(board.isEmpty());
    // Applying level 0 first shows that -1 also clears tiles left from before.
    decoder.apply(board, 0);
    decoder.apply(board, -1);
    assertTrue(board.isEmpty());
  }
}
