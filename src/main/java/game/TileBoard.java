/*
 * Holds a 34 by 20 grid with 10 layers as one flat array of tile values, where -1 means empty, and
 * answers match and free-tile questions during play. shuffle clears the board and prepares a
 * shuffled deck of 144 values. applyLayer takes values from that deck while marking cells from a
 * layout string, and redeal replaces the values on occupied cells. setIndex stores a flat index's
 * coordinates in cellX, cellY and layer, which several methods overwrite in turn.
 */
package game;

class TileBoard extends GameBase {
    /**
     * A cell's index is z * 680 + y * 34 + x, so 6800 cells cover 10 layers.
     */
    public int[] tiles = new int[6800];
    int cellX;
    int cellY;
    int layer;
    /**
     * Next deck slot for applyLayer. It stops at 143, so any marks after the 144th reuse the last
     * value.
     */
    private int deckPos;
    private int placed;
    private int[] deck = new int[144];

    public TileBoard() {
        ignoreMessage("Field created");
        // loadLayout shuffles first, so the built-in layout receives shuffled deck values.
        loadLayout();
    }

    public boolean matchesPair(int x1, int y1, int z1, int x2, int y2, int z2) {
        // A cell never matches itself, and an empty cell matches nothing, not even another empty
        // cell.
        if (x1 == x2 && y1 == y2 && z1 == z2) return false;
        int t1 = tileAt(x1, y1, z1);
        int t2 = tileAt(x2, y2, z2);
        if (t1 < 0) return false;
        return t1 == t2;
    }

    public boolean matchesCells(int cell1, int cell2) {
        // setIndex overwrites the shared coordinate fields, so the first cell's values are copied
        // out before the second call.
        setIndex(cell1);
        int x1 = cellX;
        int y1 = cellY;
        int z1 = layer;
        setIndex(cell2);
        return matchesPair(x1, y1, z1, cellX, cellY, layer);
    }

    public boolean isFree(int index) {
        setIndex(index);
        return isFreeAt(cellX, cellY, layer);
    }

    public boolean isFreeAt(int x, int y, int z) {
        int tile = tileAt(x, y, z);
        if (tile < 0) return false;

        // Check if tiles on layer above cover this tile
        for (int dy = -1; dy < 2; dy++) {
            // Any tile in the 3 by 3 block on the next layer up, centred on this cell, blocks it.
            for (int dx = -1; dx < 2; dx++) {
                int above = tileAt(x + dx, y + dy, z + 1);
                if (above >= 0) return false;
            }
        }

        // Check whether any tile touches the left side
        boolean leftBlock = false;
        // Tiles sit two columns apart, so side neighbours are looked for two columns away in the
        // row above, the same row and the row below.
        if (tileAt(x - 2, y - 1, z) >= 0) {
            leftBlock = true;
        }
        if (tileAt(x - 2, y + 0, z) >= 0) {
            leftBlock = true;
        }
        if (tileAt(x - 2, y + 1, z) >= 0) {
            leftBlock = true;
        }

        // Check whether any tile touches the right side
        boolean rightBlock = false;
        if (tileAt(x + 2, y - 1, z) >= 0) {
            rightBlock = true;
        }
        if (tileAt(x + 2, y + 0, z) >= 0) {
            rightBlock = true;
        }
        if (tileAt(x + 2, y + 1, z) >= 0) {
            rightBlock = true;
        }

        // Tile is free if it is open on at least one side
        if (!leftBlock) return true;
        if (!rightBlock) return true;

        return false;
    }

    /**
     * Afterwards every cell is -1, deckPos and placed are 0, and deck holds 36 values four times
     * each in random order.
     */
    public void shuffle() {
        for (int i = 0; i < 6800; i++) {
            tiles[i] = -1;
        }

        // Fill deck with tile values: each of 36 types used 4 times
        for (int type = 0; type < 36; type++) {
            for (int copy = 0; copy < 4; copy++) {
                deck[type * 4 + copy] = type;
            }
        }
        deckPos = 0;
        placed = 0;

        // Shuffle the deck
        for (int i = 0; i < 144; i++) {
            int swap = randomInRange(0, 143);
            int tmp = deck[swap];
            deck[swap] = deck[i];
            deck[i] = tmp;
        }
    }

    public void clearCell(int x, int y, int z) {
        setTile(x, y, z, -1);
    }

    public void clearAt(int index) {
        setIndex(index);
        clearCell(cellX, cellY, layer);
    }

    public void setIndex(int index) {
        // Inverts the flat index: 1000 gives layer 1, remainder 320, row 9 and column 14.
        layer = index / (20 * 34);
        int rem = index - layer * 20 * 34;
        cellY = rem / 34;
        cellX = rem % 34;
    }

    public void loadLayout() {
        // Each payload is read as 16 rows of 30 characters. Only 'x' places a tile; every other
        // character leaves the cell untouched.
        shuffle();

        // Layer 0: bottom layer
        String payload = ".................................x.x.x.x.x.x.x.x.x.x.x.x.........................................x.x.x.x.x.x.x.x...........................................x.x.x.x.x.x.x.x.x.x........--....................--....--!x.x.x.x.x.x.x.x.x.x.x!x----!x--....................--!x!x..!x.x.x.x.x.x.x.x.x.x.x!x.......................................x.x.x.x.x.x.x.x.x.x...........................................x.x.x.x.x.x.x.x.........................................x.x.x.x.x.x.x.x.x.x.x.x....";

        applyLayer(0, payload);

        // Layer 1
        payload = "...................................................................................................x.x.x.x.x.x.................................................x.x.x.x.x.x.................................................x.x.x.x.x.x.................................................x.x.x.x.x.x.................................................x.x.x.x.x.x.................................................x.x.x.x.x.x......................................................................";

        applyLayer(1, payload);

        // Layer 2
        payload = ".................................................................................................................................................................x.x.x.x.....................................................x.x.x.x.....................................................x.x.x.x.....................................................x.x.x.x....................................................................................................................................";

        applyLayer(2, payload);

        // Layer 3
        payload = "...............................................................................................................................................................................................................................x.x.........................................................x.x..................................................................................................................................................................................................";

        applyLayer(3, payload);

        // Layer 4
        payload = "..............................................................................................................................................................................................................................................................x.................................................................................................................................................................................................................................";

        applyLayer(4, payload);
    }

    public void redeal() {
        int tileCount = 0;
        for (int i = 0; i < 6800; i++) {
            if (tiles[i] >= 0) tileCount++;
        }
        // With no occupied cells nothing changes. Beyond 144, only the first 144 occupied cells in
        // index order get values, and later ones are emptied.
        if (tileCount <= 0) return;
        if (tileCount > 144) tileCount = 144;

        // Build the deck, four copies of each tile value
        for (int i = 0; i < tileCount; i++) {
            // Each group of four slots shares the value row + col * 9 taken from u = i / 4. Slots
            // 0 to 3 get 0, 4 to 7 get 9, 8 to 11 get 18, 12 to 15 get 27 and 16 to 19 get 1,
            // covering 0 to 35 when the deck is full.
            int u = i / 4;
            int row = u / 4;
            int col = u % 4;
            deck[i] = row + col * 9;
        }

        // Shuffle the deck
        for (int i = 0; i < tileCount; i++) {
            int swap = randomInRange(0, tileCount - 1);
            int tmp = deck[swap];
            deck[swap] = deck[i];
            deck[i] = tmp;
        }

        // Refill existing positions
        int deckIdx = 0;
        for (int i = 0; i < 6800; i++) {
            if (tiles[i] >= 0) {
                if (tileCount > 0) {
                    tiles[i] = deck[deckIdx];
                    deckIdx++;
                    tileCount -= 1;
                } else {
                    tiles[i] = -1;
                }
            }
        }
    }

    public void applyLayer(int layerZ, String payload) {
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 30; x++) {
                // Layout rows are 30 wide while board rows are 34, so x and y serve directly as
                // board coordinates, and columns 30 to 33 and rows 16 to 19 are never written
                // here.
                char symbol = payload.charAt(y * 30 + x);
                if (symbol == 'x') {
                    int tileType = deck[deckPos];
                    setTile(x, y, layerZ, tileType);
                    if (deckPos < 143) {
                        deckPos++;
                    }
                    placed++;
                }
            }
        }
    }

    public int tileAt(int x, int y, int z) {
        // Only the flat index is bounds-checked: -1 comes back just when it falls outside 0 to
        // 6799.
        int index = z * (20 * 34) + y * 34 + x;
        if (index < 0) return -1;
        if (index >= 6800) return -1;
        return tiles[index];
    }

    public int indexOf(int x, int y, int z) {
        // Uses the same formula as tileAt and setTile, with no bounds check.
        return x + z * (20 * 34) + y * 34;
    }

    public boolean isEmpty() {
        for (int i = 0; i < 6800; i++) {
            if (tiles[i] >= 0) return false;
        }
        return true;
    }

    public void setTile(int x, int y, int z, int value) {
        // There is no bounds check, so the coordinates must give an index within 0 to 6799.
        int index = z * (20 * 34) + y * 34 + x;
        tiles[index] = value;
    }
}
