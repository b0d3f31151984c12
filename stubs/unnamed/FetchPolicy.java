package unnamed;

/** Stand-in for the purchases SDK's customer info fetch policy. */
public enum FetchPolicy {
    /** The cached customer info when there is one, else a fetch. */
    CACHED_OR_FETCHED,
    /** Always a fetch. */
    FETCH_CURRENT
}
