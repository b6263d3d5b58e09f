/*
 * Cached texture, with its requested path and the density scale loaded.
 */
package game;

import com.badlogic.gdx.graphics.Texture;

class TileEntry extends GameBase {
    public String name;
    public Texture texture;
    public float scale;
}
