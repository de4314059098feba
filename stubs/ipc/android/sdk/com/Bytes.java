// Part of the camera SDK stand-in: fixed-length text fields of the SDK's byte structures.
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class Bytes {
    static final int TEXT = 16;

    static void putText(ByteBuffer buffer, byte[] text, int length) {
        byte[] field = new byte[length];
        if (text != null) {
            System.arraycopy(text, 0, field, 0, Math.min(text.length, length));
        }
        buffer.put(field);
    }

    static String getText(ByteBuffer buffer, int length) {
        byte[] field = new byte[length];
        buffer.get(field);
        int end = 0;
        while (end < length && field[end] != 0) {
            end++;
        }
        return new String(field, 0, end, StandardCharsets.US_ASCII);
    }
}
