/*
 * Groups a list of announcements under a channel that has English, Thai and Chinese names and an
 * icon URL, read from JSON by the @SerializedName keys. Both constructors are private and require
 * all five values to be non-null. The no-argument constructor passes empty strings and an empty
 * immutable list. equals and hashCode combine all five fields in declaration order. The list
 * contributes through the List contract, which compares elements in order using
 * Announcement.equals.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnnouncementChannel {

    @SerializedName(value = "channelEn")
    public final String channelEn;
    @SerializedName(value = "channelTh")
    public final String channelTh;
    @SerializedName(value = "channelCn")
    public final String channelCn;
    @SerializedName(value = "iconUrl")
    public final String iconUrl;
    @SerializedName(value = "announcements")
    public final List<Announcement> announcements;

    /**
     * The list is stored as passed in, so later changes to it through another reference show up in
     * this channel.
     */
    private AnnouncementChannel(String channelEn, String channelTh, String channelCn, String iconUrl, List<Announcement> announcements) {
        Intrinsics.checkParameterIsNotNull(channelEn, "channelEn");
        Intrinsics.checkParameterIsNotNull(channelTh, "channelTh");
        Intrinsics.checkParameterIsNotNull(channelCn, "channelCn");
        Intrinsics.checkParameterIsNotNull(iconUrl, "iconUrl");
        Intrinsics.checkParameterIsNotNull(announcements, "announcements");
        this.channelEn = channelEn;
        this.channelTh = channelTh;
        this.channelCn = channelCn;
        this.iconUrl = iconUrl;
        this.announcements = announcements;
    }

    private AnnouncementChannel() {
        this("", "", "", "", (List) CollectionsKt.emptyList());
    }

    @Override
    public final String toString() {
        return "AnnouncementChannel(channelEn=" + this.channelEn + ", channelTh=" + this.channelTh + ", channelCn=" + this.channelCn + ", iconUrl=" + this.iconUrl + ", announcements=" + this.announcements + ")";
    }

    @Override
    public final int hashCode() {
        String text = this.channelEn;
        // An empty string hashes to 0, so empty and null names count the same. The default
        // instance hashes to 1, because an empty List has hash code 1 under the List contract.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.channelTh;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.channelCn;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.iconUrl;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<Announcement> announcements = this.announcements;
        result = result + (announcements != null ? announcements.hashCode() : 0);
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof AnnouncementChannel) {
                AnnouncementChannel announcementChannel = (AnnouncementChannel)object;
                // Two channels with the same announcements in a different order are unequal,
                // because List equality is order-sensitive.
                if (Intrinsics.areEqual(this.channelEn, announcementChannel.channelEn) && Intrinsics.areEqual(this.channelTh, announcementChannel.channelTh) && Intrinsics.areEqual(this.channelCn, announcementChannel.channelCn) && Intrinsics.areEqual(this.iconUrl, announcementChannel.iconUrl) && Intrinsics.areEqual(this.announcements, announcementChannel.announcements)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
