/*
 * Screen whose update only draws the background screen on each call.
 */
package game;

public class MenuScreen2 extends SpriteScreen {
    BackgroundScreen background = new BackgroundScreen();

    public void update() {
        background.drawBackground();
    }
}
