package unnamed

import whiz.dpu.uspark_pro_android.USparkProApplication

/**
 * Picks the variant of a name for the app's current language: [en] by default, [th] in Thai, [cn] in Chinese
 * (callers pass a fallback there when a name has no Chinese variant). A blank pick falls back to [en].
 * Java callers use the Kotlin `$default` form: the trailing int is the mask of defaulted arguments.
 */
object CourseNameFormatter {

    @JvmStatic
    fun format(en: String?, th: String?, cn: String?, isShowShortName: Boolean = true, shortName: String? = null): String {
        // Thai is tested before Chinese. Any other language, or none, takes en.
        val picked = when {
            isThai() -> th
            isChinese() -> cn
            else -> en
        }
        // e.g. in Thai with th = " " the result is en. If en is also null, the result is "".
        return if (picked.isNullOrBlank()) en ?: "" else picked
    }

    @JvmStatic
    fun format(en: String?, th: String?, cn: String?, isShowShortName: Boolean, shortName: String?, mask: Int): String =
        format(en, th, cn, if (mask and 8 != 0) true else isShowShortName, if (mask and 16 != 0) null else shortName)

    @JvmStatic
    fun formatName(en: String?, th: String?, cn: String?, isShowShortName: Boolean = true, shortName: String? = null) =
        format(en, th, cn, isShowShortName, shortName)

    @JvmStatic
    fun formatName(en: String?, th: String?, cn: String?, isShowShortName: Boolean, shortName: String?, mask: Int) =
        format(en, th, cn, isShowShortName, shortName, mask)

    @JvmStatic
    fun pickByLocale(en: String?, th: String?, cn: String?, isShowShortName: Boolean, shortName: String?, mask: Int) =
        format(en, th, cn, isShowShortName, shortName, mask)

    @JvmStatic
    fun localizedText(en: String?, th: String?, cn: String?, isShowShortName: Boolean, shortName: String?, mask: Int) =
        format(en, th, cn, isShowShortName, shortName, mask)

    @JvmStatic
    fun formatFullName(en: String?, th: String?, cn: String?, isShowShortName: Boolean, shortName: String?, mask: Int) =
        format(en, th, cn, isShowShortName, shortName, mask)

    /**
     * Only the language code is compared, so every country variant of Thai counts.
     */
    @JvmStatic
    fun isThai() = USparkProApplication.currentLocale.language == "th"

    @JvmStatic
    fun isChinese() = USparkProApplication.currentLocale.language == "zh"

    /**
     * Buddhist Era years, the Thai locale check and the secondary name all follow the same Thai
     * test.
     */
    @JvmStatic
    fun isBuddhistEra() = isThai()

    @JvmStatic
    fun isThaiLocale() = isThai()

    @JvmStatic
    fun useSecondaryName() = isThai()

    /**
     * True for every language except Thai and Chinese.
     */
    @JvmStatic
    fun isWeekdayFirst() = !isThai() && !isChinese()
}
