/*
 * Declares a closeable source that reads at most a byte count into a Buffer.
 */
package app.io;

public interface Source extends AutoCloseable {

    long readAtMostTo(Buffer sink, long byteCount);

}
