/*
 * Runs one of two background jobs chosen by the type byte, with its inputs passed as five untyped
 * slots. Type 0 tears down an AudioTrack and, whatever the outcome, notifies a listener, opens a
 * latch and decrements a shared release counter. Any other type groups purchases by product id,
 * then either completes at once or first queries product details for the requested ids that have
 * no purchase. The slot order must match the casts in run for the chosen type.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BillingTask2 implements Runnable {
    public final byte type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * The meaning of each slot depends on type, so callers must pass objects of the types cast in
     * the matching case.
     */
    public BillingTask2(Object first, Object second, Object third, Object fourth, Object fifth, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Releases the track, notifies on the handler and shuts the shared executor down when idle
                AudioTrack track = (AudioTrack) this.first;
                PlaybackObserver playbackPosition = (PlaybackObserver) this.second;
                Handler handler = (Handler) this.third;
                TrackSettings listener = (TrackSettings) this.fourth;
                ConditionLatch conditionVariable = (ConditionLatch) this.fifth;
                // The finally block ensures the listener, latch and counter are handled even if
                // flush or release throws.
                try {
                    track.flush();
                    track.release();
                } finally {
                    // Posting is skipped if the handler's looper thread has died, since a message
                    // posted to a dead looper would never run.
                    if (playbackPosition != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new ListenerRunnable(playbackPosition, listener, (byte) 20));
                    }
                    // Opening the latch releases any thread waiting for this track's release.
                    conditionVariable.open();
                    // The count is decremented under RELEASE_LOCK so concurrent releases agree on
                    // which one reaches zero; only that one shuts the executor down and clears the
                    // static reference.
                    synchronized (AudioOutput.RELEASE_LOCK) {
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
            }
            // Every type other than 0 lands here.
            default: {
                // Groups purchases by product id and queries the requested ids that have no purchases
                List list = (List) this.first;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.second;
                PurchaseQueryHelper helper = (PurchaseQueryHelper) this.third;
                ResultHandler completion = (ResultHandler) this.fourth;
                ErrorListener onError = (ErrorListener) this.fifth;
                Iterable purchases = (Iterable) list;
                // A LinkedHashMap keeps groups in the order each product id first appears; for
                // purchases p1(A), p2(B), p3(A) the map is A=[p1, p3], B=[p2].
                Map grouped = new LinkedHashMap();
                Iterator iterator = purchases.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    StorePurchase purchase = (StorePurchase) element;
                    String key = purchase.getProduct().getId();
                    List group = (List) grouped.get(key);
                    if (group == null) {
                        group = new ArrayList();
                        grouped.put(key, group);
                    }
                    group.add(element);
                }
                // The copy into a new LinkedHashMap keeps that insertion order.
                Map productIdToPurchaseList = new LinkedHashMap(grouped);
                Set gpStoreProductIds = CollectionOps.minus(linkedHashSet, (Iterable) productIdToPurchaseList.keySet());
                // Requested {A, B, C} with the grouping above leaves {C}, so details for C are
                // queried and the completion is wrapped; requested {A, B} leaves nothing and the
                // completion receives the map directly.
                if (!((Collection) gpStoreProductIds).isEmpty()) {
                    CompletionWrapper wrappedCompletion = new CompletionWrapper(helper, productIdToPurchaseList, completion, (byte) 11);
                    ErrorForwarder error = new ErrorForwarder(onError, (byte) 1);
                    ((BillingClientWrapper) helper.billing).queryProductDetails(StoreProductType.INAPP, gpStoreProductIds, wrappedCompletion, error);
                } else {
                    completion.invoke(productIdToPurchaseList);
                }
                return;
            }
        }
    }
}
