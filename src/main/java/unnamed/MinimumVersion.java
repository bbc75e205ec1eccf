package unnamed;

/**
 * Body of GET v1/instructors/appsettings/minimum_version: the lowest app version code the backend
 * still accepts.
 */
public final class MinimumVersion {
    /**
     * Zero when the field is absent, as Gson leaves an int at its default.
     */
    public int minimumVersionCode;
}
