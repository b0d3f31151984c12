/*
 * Extends ByteSource with buffer-range methods, length-only methods and two position-style long
 * queries. The buffer methods take a byte array with an offset and a length, and two of them also
 * take an allowEnd flag and return a boolean. All of them, together with the length-only methods,
 * declare the same eight exceptions.
 */
package unnamed;

import java.io.EOFException;
import java.io.InterruptedIOException;

public interface td1 extends ByteSource {
    boolean a(
            byte[] buffer,
            int offset,
            int length,
            boolean allowEnd
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;

    boolean c(
            byte[] buffer,
            int offset,
            int length,
            boolean allowEnd
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;

    long d();

    void e(
            int length
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;

    long f();

    long getPosition();

    void h();

    void i(
            int length
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;

    void m(
            byte[] buffer,
            int offset,
            int length
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;

    /**
     * Callers must handle or rethrow the same exception set as the other buffer-range methods,
     * including EOFException and InterruptedIOException.
     */
    void readFully(
            byte[] buffer,
            int offset,
            int length
    ) throws EOFException, InterruptedIOException, StreamException, FormatException, ParseFailureException,
            TransferException, HttpResponseException, CacheReadException;
}
