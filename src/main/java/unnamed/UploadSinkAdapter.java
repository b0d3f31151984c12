/*
 * Adapts the platform android.net.http upload sink to the org.chromium.net UploadDataSink type by
 * forwarding each of the four read and rewind callbacks unchanged to the wrapped delegate. Calls
 * go straight through, so the delegate sees the same order and arguments.
 */
package unnamed;

import org.chromium.net.UploadDataSink;

public final class UploadSinkAdapter extends UploadDataSink {
    public final android.net.http.UploadDataSink delegate;

    public UploadSinkAdapter(android.net.http.UploadDataSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReadError(Exception exception) {
        delegate.onReadError(exception);
    }

    @Override
    public final void onReadSucceeded(boolean lastChunk) {
        delegate.onReadSucceeded(lastChunk);
    }

    @Override
    public final void onRewindError(Exception exception) {
        delegate.onRewindError(exception);
    }

    @Override
    public final void onRewindSucceeded() {
        delegate.onRewindSucceeded();
    }
}
