package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One class (course section) of the instructor, an element of Account.classGroups.
 */
public final class ClassGroup {
    public long id;
    public String courseCode;
    /** English course name. */
    public String courseName;
    /** Thai course name. */
    public String courseNameLocalized;
    public String section;
    /** Icon URL. */
    public String icon;
    /** Hex colour, e.g. "#3F51B5". */
    public String color;
    public int newPostCount;
    /**
     * Both lists start empty when the object is built by its constructor, so reading a fresh group
     * needs no null check.
     */
    public List<ClassParticipant> instructors = new ArrayList<>();
    public List<ClassParticipant> students = new ArrayList<>();
    /** Number of students in the class (students may hold only some of them). */
    public int studentCount;
}
