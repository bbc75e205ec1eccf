package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A post of a class feed or a comment of a post (GET v1/posts/{postId}/comments).
 */
public final class ClassPost {
    public long id;
    public String message;
    public Date createdAt;
    /**
     * Starts empty, so a post built here has an empty attachment list rather than null.
     */
    public List<Attachment> attachments = new ArrayList<>();
    public ClassParticipant author;
    public int likeCount;
    public int commentCount;
}
