/*
 * Declares a closeable, flushable sink whose writeAll casts it to Buffer.
 */
package app.io;

import java.io.Flushable;

public interface BufferedSink extends AutoCloseable, Flushable {

    static void writeAll(BufferedSink rcv, byte[] bytes) {
        ((Buffer) rcv).write(bytes, 0, bytes.length);
    }

}
