package unnamed;

/** Stand-in for the realtime database SDK's listener of a one-time read. */
public interface CloudValueListener {
    void onDataChange(CloudSnapshot snapshot);

    void onCancelled(CloudError error);
}
