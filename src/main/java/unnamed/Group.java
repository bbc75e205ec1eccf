package unnamed;

import java.util.Date;
import java.util.List;

/**
 * An attendance record: body of GET v1/classes/{classId}/attendants/members (optionally
 * ?sessionId=).
 */
public final class Group {
    public Date date;
    /**
     * Neither field has an initializer, so a Group built without data holds null in both.
     */
    public List<Member> members;
}
