/*
 * Holds one result payload together with its error, two optional Boolean flags, a required
 * timestamp and the DataSource it came from. All fields are final and set once in the primary
 * constructor. The second constructor takes a bit mask that nulls out the two flags before
 * delegating to the first. equals, hashCode and toString each cover the same six fields in
 * declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DataWrapper<T> {
    /**
     * Wrapped data. This value may be null.
     */
    public final T data;

    /**
     * Error of the request. This value may be null if there is no error.
     */
    public final ApiErrorResponse error;

    public final Boolean isCacheExisted;

    public final Date latestDateTime;

    public final Boolean isNetworkPreferred;

    public final DataSource dataSource;

    /**
     * Only latestDateTime and dataSource are checked and throw when null. data, error and both
     * Boolean flags may be null, so each flag can hold three states: true, false or null.
     */
    public DataWrapper(T data, ApiErrorResponse error, Boolean isCacheExisted, Date latestDateTime, Boolean isNetworkPreferred, DataSource dataSource) {
        Intrinsics.checkNotNullParameter(latestDateTime, "latestDateTime");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.data = data;
        this.error = error;
        this.isCacheExisted = isCacheExisted;
        this.latestDateTime = latestDateTime;
        this.isNetworkPreferred = isNetworkPreferred;
        this.dataSource = dataSource;
    }

    /**
     * Bits of defaultsMask replace isCacheExisted (4) and isNetworkPreferred (0x10) with null.
     */
    public DataWrapper(Object data, ApiErrorResponse error, Boolean isCacheExisted, Date latestDateTime, Boolean isNetworkPreferred, DataSource dataSource, int defaultsMask) {
        // Example: defaultsMask 0x14 sets both bits, so isCacheExisted and isNetworkPreferred
        // become null whatever was passed in. Mask 4 nulls only isCacheExisted, and other bits are
        // ignored. The cast of data to T is unchecked, so a wrong type only fails later where data
        // is used as T.
        this((T) data, error, (defaultsMask & 4) != 0 ? null : isCacheExisted, latestDateTime, (defaultsMask & 0x10) != 0 ? null : isNetworkPreferred, dataSource);
    }

    @Override
    public String toString() {
        return "DataWrapper(data=" + this.data + ", error=" + this.error + ", isCacheExisted=" + this.isCacheExisted + ", latestDateTime=" + this.latestDateTime + ", isNetworkPreferred=" + this.isNetworkPreferred + ", dataSource=" + this.dataSource + ')';
    }

    @Override
    public int hashCode() {
        T data;
        // Folds the six field hashes with the multiplier 31, counting null as 0, in the same order
        // equals compares them. Equal wrappers therefore always hash alike.
        int result = (data = this.data) != null ? data.hashCode() : 0;
        result = (result * 31) + (this.error != null ? this.error.hashCode() : 0);
        result = (result * 31) + (this.isCacheExisted != null ? this.isCacheExisted.hashCode() : 0);
        result = (result * 31) + (this.latestDateTime != null ? this.latestDateTime.hashCode() : 0);
        result = (result * 31) + (this.isNetworkPreferred != null ? this.isNetworkPreferred.hashCode() : 0);
        result = (result * 31) + (this.dataSource != null ? this.dataSource.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Two wrappers
        // are equal only when all six fields match, and the type argument T plays no part.
        return this == o ||
                o instanceof DataWrapper &&
                        Intrinsics.areEqual(this.data, ((DataWrapper) o).data) &&
                        Intrinsics.areEqual(this.error, ((DataWrapper) o).error) &&
                        Intrinsics.areEqual(this.isCacheExisted, ((DataWrapper) o).isCacheExisted) &&
                        Intrinsics.areEqual(this.latestDateTime, ((DataWrapper) o).latestDateTime) &&
                        Intrinsics.areEqual(this.isNetworkPreferred, ((DataWrapper) o).isNetworkPreferred) &&
                        Intrinsics.areEqual(this.dataSource, ((DataWrapper) o).dataSource);
    }
}
