package game;

import java.util.Random;

public class GameView extends SpriteScreen {
    Screen board = null;
    Point point = new Point();

    /**
     * A nonzero nextState on the board after onResume triggers changeState.
     */
    public void tick() {
        if (board != null) {
            board.onResume();
            int nextState = board.nextState;
            if (nextState != 0) {
                changeState(nextState);
            }
        }
    }

    public void onTouchDown(int x, int y) {
        if (board != null) {
            // The shared point is converted to board coordinates by mapPoint before forwarding,
            // and is reused for every event.
            point.set(x, y);
            board.mapPoint(point);
            board.onTouchDrag(point.posX, point.posY);
        }
    }

    public void onTouchUp(int x, int y) {
        if (board != null) {
            point.set(x, y);
            board.mapPoint(point);
            board.onTouchDown(point.posX, point.posY);
        }
    }

    public void onTouchDrag(int x, int y) {
        if (board != null) {
            point.set(x, y);
            board.mapPoint(point);
            board.onTouchUp(point.posX, point.posY);
        }
    }

    public void onKey(char c) {
        if (board != null) {
            board.onKeyTyped(c);
        }
    }

    public void draw() {
        if (board != null) {
            board.render();
        } else {
            // With no board attached the frame is filled with 0xFF0000.
            fillColor(0xFF0000);
        }
    }

    public void setGame(Screen screen, int index) {
        board = screen;
        if (screen != null) {
            // reset runs before index is assigned.
            screen.reset();
            screen.index = index;
        }
    }

    public void initServices() {
        // Seeded from the clock, so each run deals differently.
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
