package unnamed;

/**
 * Where the data in a DataWrapper came from.
 */
public enum DataSource {
    /**
     * NETWORK marks a result that came from a request, as DetailsSuccessConsumer sets it.
     */
    NETWORK,
    CACHE
}
