package unnamed;

import java.io.Closeable;

public interface ByteSource extends Closeable {

  long read(long byteCount, DataBuffer sink);

  /** Returns the timeout for this source. */
  TimeoutPolicy timeout();
}
