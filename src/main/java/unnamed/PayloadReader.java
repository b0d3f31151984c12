/*
 * Interface for readers that consume ix2 input buffers and create tracks on a ud1 output.
 */
package unnamed;

public interface PayloadReader {
    void consume(ix2 input);

    void createTracks(c94 extractorId, ud1 output, bc4 trackId);
}
