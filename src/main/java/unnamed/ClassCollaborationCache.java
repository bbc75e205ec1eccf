package unnamed;

import java.util.List;

/**
 * Cache of class collaboration: the class list, and each class's members and posts.
 */
public interface ClassCollaborationCache {
    Account getClasses();

    void setClasses(Account account);

    /**
     * Members and posts are stored per class, keyed by the class id, so each class has its own
     * entry.
     */
    ClassMember getMember(long classId);

    void setMember(long classId, ClassMember member);

    List<ClassPost> getPosts(long classId);

    void setPosts(long classId, List<ClassPost> posts);
}
