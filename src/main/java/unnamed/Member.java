package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A student in an attendance session (Group.members) or in the per-student totals of
 * v1/classes/{id}/attendants/members/info. firstName and lastName hold the Thai names.
 */
public final class Member {
    public long id;
    public String code;
    @SerializedName("firstNameTh")
    public String firstName;
    public String firstNameEn;
    @SerializedName("lastNameTh")
    public String lastName;
    public String lastNameEn;
    public String avatarUrl;
    /** One of AttendanceStatus.*.value; blank while unmarked. */
    public String attendanceStatus = "";
    /** One of MeasureMethod.*.value. */
    public String measureMethod;
    /**
     * Counts from the per-student totals; Gson leaves each one at 0 when its field is absent.
     */
    public int present;
    public int late;
    public int absent;

    public final long getId() {
        return this.id;
    }

    /** Same value as attendanceStatus. */
    public final String getStatus() {
        return this.attendanceStatus;
    }

    /**
     * setStatus and updateStatus write the same field, and both store the value as given.
     */
    public final void setStatus(String status) {
        this.attendanceStatus = status;
    }

    public final void updateStatus(String status) {
        this.attendanceStatus = status;
    }

    /**
     * Stores the value as given, without checking it against MeasureMethod.
     */
    public final void updateMethod(String method) {
        this.measureMethod = method;
    }
}
