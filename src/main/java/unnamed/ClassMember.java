package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Members of a class: body of GET v1/classes/{sectionId}/members.
 */
public final class ClassMember {
    public List<ClassMember2> instructors;
    public List<ClassMember2> students;

    public ClassMember() {
        this(new ArrayList<ClassMember2>(), new ArrayList<ClassMember2>());
    }

    public ClassMember(List<ClassMember2> instructors, List<ClassMember2> students) {
        this.instructors = instructors;
        this.students = students;
    }
}
