/*
 * Loads textures on demand and keeps them in a list, so an index returned by findOrLoad stays
 * valid for later get calls. Denser variants marked @3x or @2x are tried before the plain file,
 * and each entry records which scale was loaded.
 */
package game;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

class TextureCache extends GameBase {
    ArrayList<TileEntry> entries = new ArrayList<>();

    private int loadScaled(String path, float scale) {
        Texture tex = null;
        float usedScale = 1.0F;

        int length = path.length();
        String stem = path.substring(0, length - 4);
        String ext = path.substring(length - 3);

        if (scale >= 2.8) {
            String retinaPath = stem + "@3x." + ext;
            tex = loadTexture(retinaPath);
            usedScale = 3.0F;
        }
        if (tex == null && scale >= 1.8) {
            String midPath = stem + "@2x." + ext;
            tex = loadTexture(midPath);
            usedScale = 2.0F;
        }
        if (tex == null) {
            tex = loadTexture(path);
            usedScale = 1.0F;
        }
        // A failed load adds no entry, so the same path is tried again on the next findOrLoad
        // call.
        if (tex == null) return -1;

        TileEntry entry = new TileEntry();
        entry.name = path;
        entry.texture = tex;
        entry.scale = usedScale;
        entries.add(entry);

        return entries.size() - 1;
    }

    private Texture loadTexture(String path) {
        Texture tex = null;
        try {
            tex = new Texture(path);
            Texture.TextureFilter filter = Texture.TextureFilter.Linear;
            tex.setFilter(filter, filter);
        } catch (Exception ex) {
            tex = null;
        }
        return tex;
    }

    public int findOrLoad(String path, float scale) {
        int count = entries.size();
        for (int i = 0; i < count; i++) {
            TileEntry entry = entries.get(i);
            // Entries are matched by the requested path, not by the variant file that was loaded.
            if (path.equals(entry.name)) return i;
        }
        return loadScaled(path, scale);
    }

    public TileEntry get(int index) {
        if (index < 0) return null;
        if (index >= entries.size()) return null;
        return entries.get(index);
    }
}
