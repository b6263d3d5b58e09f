/*
 * Saves and restores the level and sound flag through StateSerializer, writing the fields in the
 * same order they are read.
 */
package game;

class ProgressSaver extends StateSerializer {
    public void resetState() {
        context.level = 0;
        context.soundOn = true;
    }

    public void loadState() {
        resetState();
        if (!matches("MAJONG.B.")) return;

        int version = readInt();
        context.level = readInt();

        // Records older than version 27 keep the sound default of true.
        if (version < 27) return;
        context.soundOn = readBool();
    }

    public void saveState() {
        begin("MAJONG.B.");
        int version = 27;
        writeInt(version);
        writeInt(context.level);
        writeBool(context.soundOn);
        flush();
    }
}
