/*
 * Mutable x and y pair that starts at the origin.
 */
package game;

class Point {
    int posX;
    int posY;

    public Point() {
        set(0, 0);
    }

    public void set(int x, int y) {
        posX = x;
        posY = y;
    }
}
