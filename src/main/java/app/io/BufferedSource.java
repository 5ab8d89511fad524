/*
 * Declares a buffered Source that can peek, skip, request bytes, read primitives and arrays, and
 * copy bytes to a sink.
 */
package app.io;

public interface BufferedSource extends Source {

    Buffer getBuffer();

    PeekSource peek();
    
    boolean exhausted();

    void skip(long byteCount);

    boolean request(long byteCount);

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    long readAll(BufferedSink sink);

    int read(byte[] sink, int offset, int byteCount);

    void copyTo(BufferedSink out, long byteCount);

}
