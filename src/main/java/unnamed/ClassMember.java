/*
 * Holds a class's instructor and student lists; the no-argument constructor starts both empty and
 * mutable, and the other stores the given references as they are.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a class: body of GET v1/classes/{sectionId}/members.
 */
public final class ClassMember {
    public List<ClassParticipant> instructors;
    public List<ClassParticipant> students;

    public ClassMember() {
        this(new ArrayList<ClassParticipant>(), new ArrayList<ClassParticipant>());
    }

    public ClassMember(List<ClassParticipant> instructors, List<ClassParticipant> students) {
        this.instructors = instructors;
        this.students = students;
    }
}
