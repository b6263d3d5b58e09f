/*
 * Decodes a packed bit stream of layout records, 31 bits per int from word 1 onward and lowest bit
 * first within a word. load runs decode, which notes each record's start in offsets and counts the
 * records. apply clears the board, seeks to one offset and reads that record's groups again.
 */
package game;

public class LayoutDecoder extends GameBase {
    private int[] data = null;
    private int entryCount;
    private int bitPos;
    private int[] offsets = new int[2000];

    private boolean atEnd() {
        // data[0] sets the stream length: the scan stops once bitPos reaches data[0] times 31.
        int limit = data[0] * 31;
        return bitPos >= limit;
    }

    private int readBit() {
        int pos = bitPos;
        int wordIdx = pos / 31;
        int bitIdx = pos % 31;

        // Past the last word every read yields 1 and bitPos stays where it is.
        if (wordIdx > data[0]) return 1;

        int word = data[wordIdx];
        int mask = 1 << bitIdx;
        int bit = word & mask;

        bitPos = pos + 1;

        if (bit > 0) return 1;
        return 0;
    }

    private void decode() {
        resetPos();
        entryCount = 0;
        offsets[0] = bitPos;

        while (!atEnd()) {
            if (entryCount > 2000) break;

            offsets[entryCount] = bitPos;
            int groupCount = readBits(6);
            if (groupCount > 32) break;

            entryCount++;
            int depth = readBits(3);
            for (int i = 0; i < groupCount; i++) {
                readBits(6);
                readBits(5);
                int tileW = readBits(6);
                int tileH = readBits(5);
                // A group holds width times height times depth tile bits, so skipping them lands
                // on the next group header.
                int totalTiles = tileW * depth * tileH;
                skipBits(totalTiles);
            }
        }
    }

    public void apply(TileBoard board, int levelIdx) {
        board.shuffle();
        if (levelIdx < 0) return;
        if (levelIdx >= entryCount) return;

        bitPos = offsets[levelIdx];
        int groupCount = readBits(6);
        if (groupCount > 32) return;

        int depth = readBits(3);
        int colorMask = (1 << depth) - 1;

        for (int i = 0; i < groupCount; i++) {
            int recX = readBits(6);
            int recY = readBits(5);
            int recW = readBits(6);
            int recH = readBits(5);

            for (int row = 0; row < recH; row++) {
                for (int col = 0; col < recW; col++) {
                    int absX = recX + col;
                    int absY = recY + row;
                    // Raw bits are XORed with the row masked to depth bits, and a zero result
                    // leaves the cell empty. With depth 3, row 5 and raw bits 101, 5 ^ 5 gives 0.
                    // Group i goes to layer i.
                    int colorVal = row & colorMask;
                    int blockType = readBits(depth) ^ colorVal;

                    if (blockType > 0) {
                        board.setTile(absX, absY, i, blockType);
                    }
                }
            }
        }
    }

    public void load(int[] intData) {
        data = intData;
        decode();
    }

    private int readBits(int count) {
        int val = 0;
        for (int i = 0; i < count; i++) {
            val <<= 1;
            val += readBit();
        }
        return val;
    }

    private void resetPos() {
        bitPos = 31;
    }

    private void skipBits(int count) {
        bitPos += count;
    }

    public int count() {
        return entryCount;
    }
}
