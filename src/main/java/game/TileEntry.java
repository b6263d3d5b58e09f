package game;

/**
 * Cache record: name is the requested path, scale the 1, 2 or 3 variant actually loaded.
 */
class TileEntry extends GameBase {
    public String name;
    public f.j_2 texture;
    public float scale;
}
