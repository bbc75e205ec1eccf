package unnamed;

import java.io.File;

/**
 * A file or image of a class post: from the server (url, thumbnailUrl) or picked on the device
 * for a new post (file). type is an AttachmentType value, "image" or "file".
 */
public final class Attachment {
    public String name;
    public String url;
    public String type;
    public String thumbnailUrl;
    public boolean useThumbnail;
    public String lastUpdated;
    // The fields below are set only for attachments picked on the device; Gson leaves them out.
    public final transient File file;
    /** Same file as file. */
    public final transient File localFile;
    /** True for an attachment picked on the device. */
    public final transient boolean selected;
    /** Same flag as selected. */
    public final transient boolean isLocal;

    /** Bits 2 and 8 of defaultsMask leave url and thumbnailUrl at their default, null. */
    public Attachment(String name, String url, String type, String thumbnailUrl, File file, boolean selected, int defaultsMask) {
        this.name = name;
        // e.g. a mask of 2|8 = 10 leaves both url and thumbnailUrl null.
        this.url = (defaultsMask & 2) != 0 ? null : url;
        this.type = type;
        this.thumbnailUrl = (defaultsMask & 8) != 0 ? null : thumbnailUrl;
        // Gson skips transient fields in both directions, so an attachment parsed from the server
        // has no file and is not local. Set file and localFile together.
        this.file = file;
        this.localFile = file;
        this.selected = selected;
        this.isLocal = selected;
    }
}
