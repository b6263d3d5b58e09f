/*
 * Writes and reads a single preferences string as a compact character code. begin starts a buffer
 * with a prefix, the write calls append to it, and flush stores it. matches loads the stored
 * string and checks the prefix, after which the read calls consume it from readPos in write order.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

class StateSerializer extends GameBase {
    private Preferences store = null;
    private StringBuffer buffer = new StringBuffer(1024);
    private String data;
    private int readPos;

    public StateSerializer() {
        store = Gdx.app.getPreferences("com.example.majong");
    }

    public boolean matches(String prefix) {
        // With nothing stored, the default fails the prefix check, so callers keep their reset
        // values.
        data = store.getString("com.example.majong", "XXXXXXX");
        readPos = 0;
        for (int i = 0; i < prefix.length(); i++) {
            if (readChar() != prefix.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public char readChar() {
        // Reading past the end yields '0', which decodes as the value 0.
        if (readPos >= data.length()) return '0';
        return data.charAt(readPos++);
    }

    public int readInt() {
        int c = readChar();
        int val;
        if (c >= '0') {
            val = c - '0';
        } else if (c == '!') {
            val = -readInt();
        } else {
            // Multi-digit value in base 80, least significant digit first
            int count = c + 2 - '#';
            val = 0;
            int mult = 1;
            for (int i = 0; i < count; i++) {
                val += mult * readInt();
                mult *= 80;
            }
        }
        return val;
    }

    public void begin(String prefix) {
        buffer.setLength(0);
        for (int i = 0; i < prefix.length(); i++) {
            writeChar(prefix.charAt(i));
        }
    }

    public void flush() {
        store.putString("com.example.majong", buffer.toString());
        store.flush();
    }

    public void writeBool(boolean value) {
        if (value) {
            writeInt(1);
        } else {
            writeInt(0);
        }
    }

    public void writeInt(int value) {
        // Values 0 to 79 become one character from '0' upward. Larger values need at least two
        // base-80 digits, so their marker always falls below '0'.
        if (value >= 0 && value <= 79) {
            char c = (char) (value + '0');
            writeChar(c);
        } else if (value < 0) {
            writeChar('!');
            writeInt(-value);
        } else {
            int digits = 0;
            int tmp = value;
            while (tmp > 0) {
                digits += 1;
                tmp /= 80;
            }
            int marker = digits + ('#' - 2);
            writeChar((char) marker);
            while (value > 0) {
                writeInt(value % 80);
                value /= 80;
            }
        }
    }

    public boolean readBool() {
        return readInt() != 0;
    }

    public void writeChar(char ch) {
        buffer.append(ch);
    }
}
