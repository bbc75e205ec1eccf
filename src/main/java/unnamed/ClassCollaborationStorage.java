/*
 * Each setter overwrites its Storo key with one put, and each getter reads the same key back; no
 * save time is recorded. The class list sits under one fixed key. Members and posts append the
 * class id, so class 7's posts are under class_collaboration_posts_7.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import st.lowlevel.storo.Storo;

/**
 * ClassCollaborationCache kept in Storo, members and posts under the class's id.
 */
public final class ClassCollaborationStorage implements ClassCollaborationCache {
    private static final String KEY_SEMESTER = "class_collaboration_semester";
    private static final String KEY_MEMBER = "class_collaboration_member_";
    private static final String KEY_POSTS = "class_collaboration_posts_";

    @Override
    public final Account getClasses() {
        return Storo.get(KEY_SEMESTER, Account.class).execute();
    }

    @Override
    public final void setClasses(Account account) {
        Storo.put(KEY_SEMESTER, account).execute();
    }

    @Override
    public final ClassMember getMember(long classId) {
        return Storo.get(KEY_MEMBER + classId, ClassMember.class).execute();
    }

    @Override
    public final void setMember(long classId, ClassMember member) {
        Storo.put(KEY_MEMBER + classId, member).execute();
    }

    @Override
    public final List<ClassPost> getPosts(long classId) {
        // The TypeToken keeps ClassPost as the element type when the list is read back.
        return Storo.<List<ClassPost>>get(KEY_POSTS + classId, new TypeToken<List<ClassPost>>() {}.getType()).execute();
    }

    @Override
    public final void setPosts(long classId, List<ClassPost> posts) {
        Storo.put(KEY_POSTS + classId, posts).execute();
    }
}
