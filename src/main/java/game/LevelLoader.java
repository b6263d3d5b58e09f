/*
 * Decodes LookupTable.values once at construction. loadLevel places a layout's cells and then
 * redeals tile values onto them.
 */
package game;

class LevelLoader extends GameBase {
    LayoutDecoder decoder = null;

    public LevelLoader() {
        decoder = new LayoutDecoder();
        decoder.load(LookupTable.values);
    }

    public void loadLevel(TileBoard board, int index) {
        decoder.apply(board, index);
        board.redeal();
    }

    public int levelCount() {
        return decoder.count();
    }
}
