/*
 * Holds up to 1000 id-tagged rectangles, and any further ones are dropped. Screens clear it at the
 * start of render and add regions while drawing, and touch handlers hit-test what the last frame
 * added.
 */
package game;

public class TouchRegions extends SpriteScreen {
  int count;
  int[] lefts = new int[1000];
  int[] tops = new int[1000];
  int[] widths = new int[1000];
  int[] heights = new int[1000];
  int[] ids = new int[1000];

  public TouchRegions() {
    clear();
  }

  public void addRegion(int ID, int tx, int ty, int width, int height) {
    if (count >= 1000) {
      return;
    }
    lefts[count] = tx;
    tops[count] = ty;
    widths[count] = width;
    heights[count] = height;
    ids[count] = ID;
    count++;
  }

  public int hitTest(int tx, int ty) {
    // Searches newest first, so a later region wins where rectangles overlap; right and bottom
    // edges are exclusive.
    for (int i = count - 1; i >= 0; i--) {
      if (tx >= lefts[i] && ty >= tops[i] && tx < (lefts[i] + widths[i])
          && ty < (tops[i] + heights[i]))
        return ids[i];
    }
    return -1;
  }

  public void clear() {
    count = 0;
  }
}
