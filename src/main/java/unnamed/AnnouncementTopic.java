/*
 * Describes the topic of an announcement: English, Thai and Chinese names and a logo URL, read
 * from JSON by the @SerializedName keys. The private constructor requires all four strings to be
 * non-null. The public no-argument constructor passes four empty strings; Announcement uses it for
 * its default topic. equals and hashCode combine all four strings in declaration order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementTopic {

    @SerializedName(value = "nameEn")
    public final String nameEn;
    @SerializedName(value = "nameTh")
    public final String nameTh;
    @SerializedName(value = "nameCn")
    public final String nameCn;
    /**
     * logoUrl is private and has no getter. Within the class only toString, equals and hashCode
     * read it.
     */
    @SerializedName(value = "logoUrl")
    private final String logoUrl;

    private AnnouncementTopic(String nameEn, String nameTh, String nameCn, String logoUrl) {
        Intrinsics.checkParameterIsNotNull(nameEn, "nameEn");
        Intrinsics.checkParameterIsNotNull(nameTh, "nameTh");
        Intrinsics.checkParameterIsNotNull(nameCn, "nameCn");
        Intrinsics.checkParameterIsNotNull(logoUrl, "logoUrl");
        this.nameEn = nameEn;
        this.nameTh = nameTh;
        this.nameCn = nameCn;
        this.logoUrl = logoUrl;
    }

    public AnnouncementTopic() {
        this("", "", "", "");
    }

    @Override
    public final String toString() {
        return "AnnouncementTopic(nameEn=" + this.nameEn + ", nameTh=" + this.nameTh + ", nameCn=" + this.nameCn + ", logoUrl=" + this.logoUrl + ")";
    }

    @Override
    public final int hashCode() {
        String text = this.nameEn;
        // Every empty string hashes to 0, so the default all-empty topic hashes to 0, the same as
        // a topic whose fields are all null.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.nameTh;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.nameCn;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.logoUrl;
        result = result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AnnouncementTopic) {
                AnnouncementTopic announcementTopic = (AnnouncementTopic)object;
                // Two topics are equal only when all four strings match exactly, including case.
                if (Intrinsics.areEqual(this.nameEn, announcementTopic.nameEn) && Intrinsics.areEqual(this.nameTh, announcementTopic.nameTh) && Intrinsics.areEqual(this.nameCn, announcementTopic.nameCn) && Intrinsics.areEqual(this.logoUrl, announcementTopic.logoUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
