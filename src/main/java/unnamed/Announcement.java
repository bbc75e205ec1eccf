/*
 * Models one announcement: title, description, cover image, HTML body, links, author, three dates
 * and a topic, read from JSON by the @SerializedName keys. Both constructors are private. The main
 * one sets id to 0 and isFlagged to false and requires every other argument to be non-null. The
 * no-argument one supplies empty strings, the current time for each date, and an all-empty
 * AnnouncementTopic. equals and hashCode walk all thirteen fields in declaration order. The topic
 * contributes through AnnouncementTopic's own equals and hashCode.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class Announcement {

    /**
     * The constructor always sets id to 0, and no code in the class sets any other value.
     */
    @SerializedName(value = "id")
    public final long id;
    @SerializedName(value = "title")
    public final String title;
    @SerializedName(value = "description")
    public final String description;
    @SerializedName(value = "coverImage")
    public final String coverImage;
    @SerializedName(value = "htmlBody")
    public final String htmlBody;
    /**
     * detailWebUrl is private, and so is expiredAt below. Within the class they are read only by
     * toString, equals and hashCode.
     */
    @SerializedName(value = "detailWebUrl")
    private final String detailWebUrl;
    @SerializedName(value = "isFlagged")
    public final boolean isFlagged;
    /**
     * The JSON key ends in uppercase "URL" while the field ends in "Url". The annotation is what
     * links them, so renaming the field alone leaves the mapping intact.
     */
    @SerializedName(value = "widgetOnClickedURL")
    public final String widgetOnClickedUrl;
    @SerializedName(value = "createdBy")
    public final String createdBy;
    @SerializedName(value = "createdAt")
    public final Date createdAt;
    @SerializedName(value = "startedAt")
    public final Date startedAt;
    @SerializedName(value = "expiredAt")
    private final Date expiredAt;
    @SerializedName(value = "topic")
    public final AnnouncementTopic topic;

    private Announcement(String title, String description, String coverImage, String htmlBody, String detailWebUrl, String widgetOnClickedUrl, String createdBy, Date createdAt, Date startedAt, Date expiredAt, AnnouncementTopic topic) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(coverImage, "coverImage");
        Intrinsics.checkParameterIsNotNull(htmlBody, "htmlBody");
        Intrinsics.checkParameterIsNotNull(detailWebUrl, "detailWebUrl");
        Intrinsics.checkParameterIsNotNull(widgetOnClickedUrl, "widgetOnClickedUrl");
        Intrinsics.checkParameterIsNotNull(createdBy, "createdBy");
        Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
        Intrinsics.checkParameterIsNotNull(startedAt, "startedAt");
        Intrinsics.checkParameterIsNotNull(expiredAt, "expiredAt");
        Intrinsics.checkParameterIsNotNull(topic, "topic");
        this.id = 0L;
        this.title = title;
        this.description = description;
        this.coverImage = coverImage;
        this.htmlBody = htmlBody;
        this.detailWebUrl = detailWebUrl;
        this.isFlagged = false;
        this.widgetOnClickedUrl = widgetOnClickedUrl;
        this.createdBy = createdBy;
        this.createdAt = createdAt;
        this.startedAt = startedAt;
        this.expiredAt = expiredAt;
        this.topic = topic;
    }

    private Announcement() {
        // Each of the three new Date() calls reads the clock separately. The AnnouncementTopic
        // built here has four empty strings.
        this("", "", "", "", "", "", "", new Date(), new Date(), new Date(), new AnnouncementTopic());
    }

    @Override
    public final String toString() {
        // The output includes the whole htmlBody, and the topic is printed through
        // AnnouncementTopic.toString.
        return "Announcement(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", coverImage=" + this.coverImage + ", htmlBody=" + this.htmlBody + ", detailWebUrl=" + this.detailWebUrl + ", isFlagged=" + this.isFlagged + ", widgetOnClickedUrl=" + this.widgetOnClickedUrl + ", createdBy=" + this.createdBy + ", createdAt=" + this.createdAt + ", startedAt=" + this.startedAt + ", expiredAt=" + this.expiredAt + ", topic=" + this.topic + ")";
    }

    @Override
    public final int hashCode() {
        long id = this.id;
        String title = this.title;
        // The 64-bit id is folded by XOR-ing its high and low halves. With id 0 and title null,
        // the result here is (0*31+0)*31 = 0.
        int result = ((int)(id ^ id >>> 32) * 31 + (title != null ? title.hashCode() : 0)) * 31;
        String description = this.description;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        String coverImage = this.coverImage;
        result = (result + (coverImage != null ? coverImage.hashCode() : 0)) * 31;
        String htmlBody = this.htmlBody;
        result = (result + (htmlBody != null ? htmlBody.hashCode() : 0)) * 31;
        String detailWebUrl = this.detailWebUrl;
        result = (result + (detailWebUrl != null ? detailWebUrl.hashCode() : 0)) * 31;
        // isFlagged counts as 1 or 0 in the chain.
        int flagged = this.isFlagged ? 1 : 0;
        result = (result + flagged) * 31;
        String widgetOnClickedUrl = this.widgetOnClickedUrl;
        result = (result + (widgetOnClickedUrl != null ? widgetOnClickedUrl.hashCode() : 0)) * 31;
        String createdBy = this.createdBy;
        result = (result + (createdBy != null ? createdBy.hashCode() : 0)) * 31;
        Date createdAt = this.createdAt;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        Date startedAt = this.startedAt;
        result = (result + (startedAt != null ? startedAt.hashCode() : 0)) * 31;
        Date expiredAt = this.expiredAt;
        result = (result + (expiredAt != null ? expiredAt.hashCode() : 0)) * 31;
        AnnouncementTopic announcementTopic = this.topic;
        // The topic's hash comes from its four strings. An all-empty topic hashes to 0, the same
        // as a null topic.
        return result + (announcementTopic != null ? announcementTopic.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Announcement) {
                Announcement announcement = (Announcement)object;
                // The long id is compared first, so announcements with different ids are rejected
                // before any string or date comparison.
                if (this.id == announcement.id && Intrinsics.areEqual(this.title, announcement.title) && Intrinsics.areEqual(this.description, announcement.description) && Intrinsics.areEqual(this.coverImage, announcement.coverImage) && Intrinsics.areEqual(this.htmlBody, announcement.htmlBody) && Intrinsics.areEqual(this.detailWebUrl, announcement.detailWebUrl) && this.isFlagged == announcement.isFlagged && Intrinsics.areEqual(this.widgetOnClickedUrl, announcement.widgetOnClickedUrl) && Intrinsics.areEqual(this.createdBy, announcement.createdBy) && Intrinsics.areEqual(this.createdAt, announcement.createdAt) && Intrinsics.areEqual(this.startedAt, announcement.startedAt) && Intrinsics.areEqual(this.expiredAt, announcement.expiredAt) && Intrinsics.areEqual(this.topic, announcement.topic)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
