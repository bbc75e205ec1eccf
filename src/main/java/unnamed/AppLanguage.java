package unnamed;

/**
 * The user's app setting, kept as a JSON string in UserSettingResponse.setting, e.g.
 * {"code":"th","pushNotification":true}.
 */
public final class AppLanguage {
    /** Language code: "en", "th" or "cn". */
    public String code = "en";
    /**
     * False when the stored JSON leaves it out.
     */
    public boolean pushNotification;

    /**
     * Gson uses this no-arg constructor, so field initializers run and code stays en when it is
     * absent.
     */
    public AppLanguage() {
    }

    public final void setLanguage(String language) {
        this.code = language;
    }

    public final String toJson() {
        return JsonUtilsKt.toJson(this);
    }
}
