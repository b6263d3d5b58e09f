/*
 * Hosts the current Screen and passes frame, input and key events on to it, doing nothing for
 * input when no screen is set. Touch coordinates go through the screen's mapPoint first. Each tick
 * calls onResume and then asks the screen whether to change state. initServices fills the shared
 * context with the random source, texture cache, sound, touch regions and clock that other classes
 * read.
 */
package game;

import java.util.Random;

public class GameView extends SpriteScreen {
    Screen screen = null;
    Point point = new Point();

    /**
     * A nonzero nextState on the screen after onResume triggers changeState.
     */
    public void tick() {
        if (screen != null) {
            screen.onResume();
            int nextState = screen.nextState;
            if (nextState != 0) {
                changeState(nextState);
            }
        }
    }

    public void onTouchDown(int x, int y) {
        if (screen != null) {
            // The shared point is converted to screen coordinates by mapPoint before forwarding,
            // and is reused for every event.
            point.set(x, y);
            screen.mapPoint(point);
            screen.onTouchDrag(point.posX, point.posY);
        }
    }

    public void onTouchUp(int x, int y) {
        if (screen != null) {
            point.set(x, y);
            screen.mapPoint(point);
            screen.onTouchDown(point.posX, point.posY);
        }
    }

    public void onTouchDrag(int x, int y) {
        if (screen != null) {
            point.set(x, y);
            screen.mapPoint(point);
            screen.onTouchUp(point.posX, point.posY);
        }
    }

    public void onKey(char c) {
        if (screen != null) {
            screen.onKeyTyped(c);
        }
    }

    public void draw() {
        if (screen != null) {
            screen.render();
        } else {
            // With no screen attached the frame is filled with 0xFF0000.
            fillColor(0xFF0000);
        }
    }

    /**
     * reset runs before the index is stored. A null screen is accepted and makes draw fall back to
     * the solid fill.
     */
    public void setGame(Screen screen, int index) {
        this.screen = screen;
        if (screen != null) {
            screen.reset();
            screen.index = index;
        }
    }

    public void initServices() {
        // Seeded from the current time, so random sequences differ between runs. randomInRange
        // reads this generator, so this must run before it is first used.
        context.random = new Random(System.currentTimeMillis());
        context.textures = new TextureCache();
        context.sound = new SoundManager();
        context.touchRegions = new TouchRegions();
        context.clock = new GameClock();
    }

    public void fillColor(int color) {
        clear(color);
    }

    public void changeState(int state) {
        throw null;
    }
}
