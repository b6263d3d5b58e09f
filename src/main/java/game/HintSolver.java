/*
 * Finds equal-valued pairs of free tiles and picks one at random as a hint, and tries up to 50
 * reshuffles of tile values to get a board that a random play-through can clear. findPairs fills
 * pairA and pairB, and pickPair copies one of those pairs into selectedA and selectedB, leaving
 * selectedA at -1 when there is none. playOut and tryShuffle call pickPair repeatedly while
 * editing board.tiles in place.
 */
package game;

public class HintSolver extends GameBase {
    int[] pairA = new int[144];
    int[] pairB = new int[144];
    int pairCount;
    int selectedA;
    int selectedB;

    /**
     * Free occupied cells are collected in index order, capped at 144. Every equal-valued pair
     * among them is then recorded, also capped at 144 pairs.
     */
    public void findPairs(TileBoard board) {
        int[] freeTiles = new int[144];
        int freeCount = 0;

        for (int i = 0; i < 6800; i++) {
            if (board.tiles[i] < 0) continue;
            if (!board.isFree(i)) continue;
            freeTiles[freeCount++] = i;
            if (freeCount == 144) break;
        }

        pairCount = 0;
        if (freeCount < 2) return;

        for (int a = 0; a < freeCount - 1; a++) {
            for (int b = a + 1; b < freeCount; b++) {
                if (board.tiles[freeTiles[a]] != board.tiles[freeTiles[b]]) {
                    continue;
                }
                if (pairCount < 144) {
                    pairA[pairCount] = freeTiles[a];
                    pairB[pairCount] = freeTiles[b];
                    pairCount++;
                    if (pairCount == 144) return;
                }
            }
        }
    }

    public void pickPair(TileBoard board) {
        findPairs(board);
        selectedA = -1;
        if (pairCount == 0) return;

        int idx = randomInRange(0, pairCount - 1);
        selectedA = pairA[idx];
        selectedB = pairB[idx];
    }

    public void tryShuffle(TileBoard board) {
        // Stops early once a shuffled board has a pair, plays out to empty and isStuck is false.
        // selectedA is cleared afterwards so no hint stays selected.
        for (int attempt = 0; attempt < 50; attempt++) {
            shuffleTiles(board);
            pickPair(board);
            if (selectedA < 0) continue;
            if (!playOut(board)) continue;
            if (!isStuck(board)) break;
        }
        selectedA = -1;
    }

    /**
     * Each removed value is recorded in backup at its cell, so copying backup over the whole board
     * at the end puts back every removed tile. On the failure path only recorded cells are
     * restored, and the rest keep their shuffled values.
     */
    public boolean playOut(TileBoard board) {
        int[] backup = new int[6800];
        for (int i = 0; i < 6800; i++) {
            backup[i] = -1;
        }

        // The budget drops each time no pair is found and is not reset after a successful removal.
        int maxAttempts = 30;
        while (!board.isEmpty()) {
            pickPair(board);
            int pairIdx = selectedA;
            if (pairIdx < 0) {
                maxAttempts--;
                if (maxAttempts == 0) {
                    for (int i = 0; i < 6800; i++) {
                        if (backup[i] >= 0) {
                            board.tiles[i] = backup[i];
                        }
                    }
                    return false;
                }
                shuffleTiles(board);
                continue;
            }
            backup[pairIdx] = board.tiles[pairIdx];
            board.clearAt(pairIdx);
            pairIdx = selectedB;
            backup[pairIdx] = board.tiles[pairIdx];
            board.clearAt(pairIdx);
        }

        for (int i = 0; i < 6800; i++) {
            board.tiles[i] = backup[i];
        }
        return true;
    }

    public boolean isStuck(TileBoard board) {
        return false;
    }

    /**
     * Only values move between occupied cells; which cells are occupied stays the same. Fewer than
     * two tiles leave the board unchanged.
     */
    public void shuffleTiles(TileBoard board) {
        int[] positions = new int[144];
        int count = 0;
        for (int i = 0; i < 6800; i++) {
            if (board.tiles[i] >= 0) {
                positions[count++] = i;
                if (count == 144) break;
            }
        }
        if (count < 2) return;

        for (int i = 0; i < count; i++) {
            int swap = randomInRange(0, count - 1);
            int tmp = board.tiles[positions[i]];
            board.tiles[positions[i]] = board.tiles[positions[swap]];
            board.tiles[positions[swap]] = tmp;
        }
    }
}
