package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The signed-in instructor: body of GET v1/instructors/me, kept in the session storage. firstName
 * and lastName hold the Thai names.
 */
public final class Instructor {
    /** The user id, sent as userId when the session is refreshed. */
    public String id;
    /**
     * Also returned by getCode().
     */
    public String instructorCode;
    @SerializedName("firstNameTh")
    public String firstName;
    public String firstNameEn;
    @SerializedName("lastNameTh")
    public String lastName;
    public String lastNameEn;
    /**
     * getProfileImage, getPhotoUrl and getAvatarUrl all read profileImageUrl, so changing it
     * changes all three.
     */
    public String gender;
    public String profileImageUrl;
    /** Logo URL of the faculty (the first argument of FacultyView.bind). */
    public String faculty;
    public String facultyEn;
    public String facultyTh;
    public String departmentEn;
    public String departmentTh;
    public String programEn;
    public String programTh;
    public String country;
    /** The server's current date. */
    public Date currentDate;

    // Other names the screens use for the fields above.

    public final String getCode() {
        // The getters return the fields as they are, so each is null wherever its field is null.
        return this.instructorCode;
    }

    public final String getFirstNameTh() {
        return this.firstName;
    }

    public final String getLastNameTh() {
        return this.lastName;
    }

    public final String getProfileImage() {
        return this.profileImageUrl;
    }

    public final String getPhotoUrl() {
        return this.profileImageUrl;
    }

    public final String getAvatarUrl() {
        return this.profileImageUrl;
    }

    /**
     * Returns currentDate; it is null when the server sent no date.
     */
    public final Date getToday() {
        return this.currentDate;
    }
}
