/*
 * Forwards libGDX input to a GameView, following one pointer at a time. The first touch claims the
 * pointer, drags and releases from other pointers are ignored, and a release frees it.
 */
package game;

import com.badlogic.gdx.InputAdapter;

class TouchHandler extends InputAdapter {
    private GameView view = null;
    private int activePointer = -1;

    @Override
    public boolean keyTyped(char ch) {
        if (view != null) {
            view.onKey(ch);
        }
        // Every handler returns true, so the event counts as handled even when no view is set.
        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (view != null && activePointer < 0) {
            activePointer = pointer;
            view.onTouchDown(x, y);
        }
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (view != null && activePointer == pointer) {
            view.onTouchDrag(x, y);
        }
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (view != null && activePointer == pointer) {
            view.onTouchUp(x, y);
            activePointer = -1;
        }
        return true;
    }

    public void setView(GameView v) {
        view = v;
    }
}
