/*
 * Tests TileBoard's rules on a board seeded through GameState's Random: which tiles are covered or
 * free, when two cells match, and that redeal keeps every occupied cell while dealing each type an
 * even number of times.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class TileBoardTest {
  TileBoard board;

  @Before
  public void setUp() {
    GameState.getInstance().random = new Random(7);
    board = new TileBoard();
    board.shuffle();
  }

  @Test
  public void tileIsCoveredByAnyTileWithinOneCellOnTheLayerAbove() {
    board.setTile(4, 4, 0, 1);
    assertTrue(board.isFreeAt(4, 4, 0));
    // (5, 3) on layer 1 is within one cell of (4, 4) in x and y and covers it; (6, 4) is two
    // columns away and does not.
    board.setTile(5, 3, 1, 2);
    assertFalse(board.isFreeAt(4, 4, 0));
    board.clearCell(5, 3, 1);
    board.setTile(6, 4, 1, 2);
    assertTrue(board.isFreeAt(4, 4, 0));
  }

  @Test
  public void tileIsFreeWithOneOpenSideAndBlockedWithNeither() {
    assertFalse(board.isFreeAt(4, 4, 0));
    board.setTile(4, 4, 0, 1);
    // A neighbour two columns left and one row down blocks only that side; one two columns right
    // blocks the other, while (6, 3, 0) keeps its own right side open.
    board.setTile(2, 5, 0, 1);
    assertTrue(board.isFreeAt(4, 4, 0));
    board.setTile(6, 3, 0, 1);
    assertFalse(board.isFreeAt(4, 4, 0));
    assertTrue(board.isFree(board.indexOf(6, 3, 0)));
  }

  @Test
  public void cellsMatchOnTheSameTypeOnly() {
    int a = board.indexOf(2, 2, 0);
    int b = board.indexOf(8, 6, 3);
    int c = board.indexOf(4, 2, 1);
    board.setTile(2, 2, 0, 5);
    board.setTile(8, 6, 3, 5);
    board.setTile(4, 2, 1, 6);
    assertTrue(board.matchesCells(a, b));
    assertFalse(board.matchesCells(a, a));
    assertFalse(board.matchesCells(b, c));
    board.clearAt(b);
    assertEquals(-1, board.tileAt(8, 6, 3));
    // Two empty cells never match.
    assertFalse(board.matchesCells(board.indexOf(0, 0, 0), board.indexOf(0, 2, 0)));
  }

  @Test
  public void redealKeepsThePositionsAndDealsEachTypeAnEvenNumberOfTimes() {
    for (int i = 0; i < 10; i++) {
      // Ten tiles of type 0; afterwards each of the 36 types must appear an even number of times,
      // zero included.
      board.setTile(i * 2, i % 3, i % 2, 0);
    }
    boolean[] before = new boolean[6800];
    for (int i = 0; i < 6800; i++) {
      before[i] = board.tiles[i] >= 0;
    }
    board.redeal();
    int[] counts = new int[36];
    for (int i = 0; i < 6800; i++) {
      assertEquals(before[i], board.tiles[i] >= 0);
      if (before[i]) {
        counts[board.tiles[i]]++;
      }
    }
    for (int count : counts) {
      assertEquals(0, count % 2);
    }
  }
}
