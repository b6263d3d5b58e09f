/*
 * Finds the bounding box of occupied cells on layer 0 of a 34 by 20 board. The first and last
 * occupied rows go into minY and maxY, and the first and last occupied columns into minX and maxX.
 */
package game;

class BoardBounds extends GameBase {
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    /**
     * Each scan walks inward from one edge and stops at the first row or column holding any tile.
     * On an empty layer the fields keep the full-board defaults 0, 19, 0 and 33.
     */
    void computeBounds(TileBoard board) {
        minY = 0;
        for (int y = 0; y < 20; y++) {
            boolean found = false;
            for (int x = 0; x < 34; x++) {
                if (board.tileAt(x, y, 0) >= 0) found = true;
            }
            if (found) {
                minY = y;
                break;
            }
        }

        maxY = 19;
        for (int y = 0; y < 20; y++) {
            boolean found = false;
            for (int x = 0; x < 34; x++) {
                if (board.tileAt(x, 19 - y, 0) >= 0) found = true;
            }
            if (found) {
                maxY = 19 - y;
                break;
            }
        }

        minX = 0;
        for (int x = 0; x < 34; x++) {
            boolean found = false;
            for (int y = 0; y < 20; y++) {
                if (board.tileAt(x, y, 0) >= 0) found = true;
            }
            if (found) {
                minX = x;
                break;
            }
        }

        maxX = 33;
        for (int x = 0; x < 34; x++) {
            boolean found = false;
            for (int y = 0; y < 20; y++) {
                if (board.tileAt(33 - x, y, 0) >= 0) found = true;
            }
            if (found) {
                maxX = 33 - x;
                break;
            }
        }
    }
}
