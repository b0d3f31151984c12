package unnamed;

/** Stand-in for the purchases SDK's store kinds: the Play store, or the simulated test store. */
public enum StoreType {
    PLAY_STORE,
    SIMULATED_STORE
}
