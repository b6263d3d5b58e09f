/*
 * Gives every subclass the shared GameState instance, plus helpers to open a store page or an
 * address and to draw bounded random integers.
 */
package game;

import com.badlogic.gdx.Gdx;

class GameBase {
    protected GameState context = GameState.getInstance();

    public void openStore(String packageName) {
        if (context.desktop) {
            openUrl("http://play.google.com/store/apps/details?id=" + packageName);
        } else {
            openUrl("market://details?id=" + packageName);
        }
    }

    public void ignoreMessage(String message) {
        if (!context.desktop) {
        }
    }

    public void openUrl(String url) {
        Gdx.net.openURI(url);
    }

    /**
     * Both ends are inclusive: (0, 3) gives range 4 and offsets 0 to 3. A min that is not below
     * max returns min.
     */
    public int randomInRange(int min, int max) {
        if (min >= max) {
            return min;
        }
        int range = max - min + 1;
        int offset = Math.abs(context.random.nextInt()) % range;
        return min + offset;
    }
}
