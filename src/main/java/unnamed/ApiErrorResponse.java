/*
 * Holds an error reply from an API: a numeric status, an id string and a description, read from
 * JSON by the @SerializedName keys. The class declares no constructor, so it has Java's implicit
 * public no-argument one. Fields start as 0 and null and are public and mutable. equals and
 * hashCode use all three fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorResponse {

    @SerializedName(value = "statusCode")
    public int statusCode;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "description")
    public String description;

    @Override
    public final String toString() {
        return "ApiErrorResponse(statusCode=" + this.statusCode + ", id=" + this.id + ", description=" + this.description + ")";
    }

    @Override
    public final int hashCode() {
        // Example with statusCode 404 and both strings null: 404*31 = 12524, then (12524+0)*31 =
        // 388244, and adding 0 gives 388244.
        int result = this.statusCode * 31;
        String text = this.id;
        int hash = 0;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        hash = result + (text != null ? text.hashCode() : 0);
        return hash;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ApiErrorResponse) {
                ApiErrorResponse apiErrorResponse = (ApiErrorResponse)object;
                // Status codes are compared as ints first. The strings are compared null-safely,
                // so two responses with both ids null can still be equal.
                if (this.statusCode == apiErrorResponse.statusCode && Intrinsics.areEqual(this.id, apiErrorResponse.id) && Intrinsics.areEqual(this.description, apiErrorResponse.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
