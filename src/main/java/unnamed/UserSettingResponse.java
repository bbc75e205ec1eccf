/*
 * Gson-mapped user settings response. Its setting field holds a JSON string, which parseSetting
 * decodes into an AppLanguage with the same string adapter and date pattern used elsewhere in this
 * package. Gson builds instances through the private no-argument constructor, which sets defaults,
 * and then overwrites the fields found in the JSON. equals, hashCode and toString all cover all
 * five fields: userId, setting, both acceptance dates and isBetaUser.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class UserSettingResponse {
  @SerializedName("userId")
  private final String userId;
  @SerializedName("setting")
  private String setting;
  @SerializedName("acceptedTermAndConditionAt")
  public final Date acceptedTermAndConditionAt;

  /**
   * setting is the only non-final field, so calling this changes equals and hashCode results for
   * this object.
   */
  public final void setSetting(String str) {
    Intrinsics.checkParameterIsNotNull(str, "<set-?>");
    this.setting = str;
  }

  @SerializedName("acceptedPrivacyPolicyAt")
  private final Date acceptedPrivacyPolicyAt;
  @SerializedName("isBetaUser")
  public final boolean isBetaUser;

  /**
   * Fields missing from the JSON keep these defaults: "" for userId and setting, null for both
   * dates, false for isBetaUser.
   */
  private UserSettingResponse() {
    this("", "");
  }

  private UserSettingResponse(String userId, String setting) {
    Intrinsics.checkParameterIsNotNull(userId, "userId");
    Intrinsics.checkParameterIsNotNull(setting, "setting");
    this.userId = userId;
    this.setting = setting;
    this.acceptedTermAndConditionAt = null;
    this.acceptedPrivacyPolicyAt = null;
    this.isBetaUser = false;
  }

  public final AppLanguage parseSetting() {
    String setting = this.setting;
    Object parsed = null;
    try {
      GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory());
      builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      // The nested JSON is parsed on every call; nothing is cached. A null setting also makes
      // fromJson return null.
      parsed = builder.create().fromJson(setting, AppLanguage.class);
    }
    catch(Exception e) {
      // A setting that cannot be parsed yields null
    }
    return (AppLanguage)parsed;
  }

  @Override
  public final boolean equals(Object obj) {
    if(this != obj) {
      if(obj instanceof UserSettingResponse) {
        UserSettingResponse other = (UserSettingResponse)obj;
        // The dates compare through Date.equals, which compares millisecond instants.
        if(Intrinsics.areEqual(this.userId, other.userId) && Intrinsics.areEqual(this.setting, other.setting) && Intrinsics.areEqual(this.acceptedTermAndConditionAt, other.acceptedTermAndConditionAt) && Intrinsics.areEqual(this.acceptedPrivacyPolicyAt, other.acceptedPrivacyPolicyAt) && this.isBetaUser == other.isBetaUser) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    String userId = this.userId;
    // Each field is folded in with a 31 multiplier, and null counts as 0. For example, with only
    // userId set to hash h, the result is h*31^4, wrapping on int overflow.
    int result = (userId != null ? userId.hashCode() : 0) * 31;
    String setting = this.setting;
    result = (result + (setting != null ? setting.hashCode() : 0)) * 31;
    Date termAcceptedAt = this.acceptedTermAndConditionAt;
    result = (result + (termAcceptedAt != null ? termAcceptedAt.hashCode() : 0)) * 31;
    Date privacyAcceptedAt = this.acceptedPrivacyPolicyAt;
    result = (result + (privacyAcceptedAt != null ? privacyAcceptedAt.hashCode() : 0)) * 31;
    return result + (this.isBetaUser ? 1 : 0);
  }

  @Override
  public final String toString() {
    // Null fields print as null, and dates print through Date.toString.
    return "UserSettingResponse(userId=" + this.userId + ", setting=" + this.setting + ", acceptedTermAndConditionAt=" + this.acceptedTermAndConditionAt + ", acceptedPrivacyPolicyAt=" + this.acceptedPrivacyPolicyAt + ", isBetaUser=" + this.isBetaUser + ")";
  }
}
