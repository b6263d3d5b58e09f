/*
 * Checks HintSolver on boards seeded through GameState's shared Random: a shuffle keeps the same
 * tiles and can be played out, and pickPair reports a pair only when two same-type tiles are both
 * free.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class HintSolverTest {
  TileBoard board;
  HintSolver solver = new HintSolver();

  @Before
  public void setUp() {
    GameState.getInstance().random = new Random(11);
    board = new TileBoard();
  }

  int[] types() {
    return Arrays.stream(board.tiles).filter(t -> t >= 0).sorted().toArray();
  }

  @Test
  public void tryShuffleLeavesTheSameTilesInADealThatPlaysOut() {
    new LevelLoader().loadLevel(board, 7);
    int[] before = types();
    solver.tryShuffle(board);
    assertArrayEquals(before, types());
    assertTrue(solver.playOut(board));
    assertArrayEquals(before, types());
  }

  @Test
  public void pickPairFindsNoPairAmongDifferentOrCoveredTiles() {
    // (4, 0, 0) matches (0, 0, 0) but lies under the type-2 tile on layer 1, so selectedA stays -1
    // until a free match is put at (12, 0, 0).
    board.shuffle();
    board.setTile(0, 0, 0, 1);
    board.setTile(4, 0, 0, 1);
    board.setTile(4, 0, 1, 2);
    solver.pickPair(board);
    assertEquals(-1, solver.selectedA);
    board.setTile(12, 0, 0, 1);
    solver.pickPair(board);
    assertTrue(solver.selectedA >= 0);
  }
}
