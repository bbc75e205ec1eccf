package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One person of a class, instructor or student (ClassMember.instructors/students,
 * ClassGroup.instructors/students). firstName and lastName hold the Thai names; detail and
 * detailAlt are the English and Thai description lines.
 */
public final class ClassParticipant {
    public String name;
    public String studentId;
    public String email;
    public String phone;
    public String program;
    public String faculty;
    public String role;
    /**
     * The JSON keys carry the Th suffix but the Java names drop it. firstName and lastName are the
     * Thai names, and the En fields are the English ones.
     */
    @SerializedName("firstNameTh")
    public String firstName;
    public String firstNameEn;
    @SerializedName("lastNameTh")
    public String lastName;
    public String lastNameEn;
    public String avatar;
    /** Hex colour, e.g. "#3F51B5". */
    public String color;
    public String detail;
    public String detailAlt;
}
