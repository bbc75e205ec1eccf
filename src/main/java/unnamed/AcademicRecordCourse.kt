/*
 * Holds one Gson-deserialized course from an academic record, exposing the grade only through a
 * trimmed getter.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class AcademicRecordCourse private constructor(
        @SerializedName("code") val code: String,
        @SerializedName("nameEn") val nameEn: String,
        @SerializedName("nameTh") val nameTh: String,
        @SerializedName("nameCn") val nameCn: String,
        @SerializedName("credit") val credit: Int = 0,
        @SerializedName("grade") private val _grade: String) {

    /**
     * Gives Gson a no-argument constructor, so fields absent from the JSON keep these empty
     * defaults.
     */
    private constructor() : this("", "", "", "", 0, "")

    fun getGrade(): String {
        return _grade.trim()
    }
}
