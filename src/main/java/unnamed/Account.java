package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The instructor's classes of the current term: body of GET v1/classes.
 */
public final class Account {
    public int semester;
    public int year;
    /**
     * Starts empty, so a body without classGroups gives an empty list.
     */
    public List<ClassGroup> classGroups = new ArrayList<>();
}
