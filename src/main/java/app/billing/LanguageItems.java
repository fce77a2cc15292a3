/*
 * Static language data and shared mutable state. An ordered array pairs each language name with a
 * region-tagged code and an int, and a run of int constants follows it. Mutable statics then hold
 * an attachment count and limit, a pending-items list and a ready flag, shared by every caller in
 * the process.
 */
package app.billing;

import com.velvator.speaktotext.Models.Lang_Item_ssa;

import java.util.ArrayList;

/**
 * Static tables and the shared attachment state only; the class is abstract and holds no
 * instance state.
 */
public abstract class LanguageItems {
    /**
     * Sixty-six entries, read by position. The third argument is not unique: Hindi, Malayalam,
     * Marathi, Tamil and Telugu share one value, as do Urdu and Punjabi, and Galician and Spanish,
     * so a lookup by that int finds several rows. The same language can also carry a different int
     * than it has in LanguageCodes, as Korean and Persian do. final fixes only the array
     * reference, and its slots can still be reassigned.
     */
    public static final Lang_Item_ssa[] languageItems = {
            new Lang_Item_ssa("English", "en-US", 2131231182),
            new Lang_Item_ssa("Urdu", "ur-PK", 2131231132),
            new Lang_Item_ssa("Hindi", "hi-IN", 2131231051),
            new Lang_Item_ssa("Pashto", "ps-AF", 2131230828),
            new Lang_Item_ssa("Persian", "fa-IR", 2131231053),
            new Lang_Item_ssa("Arabic", "ar-001", 2131231151),
            new Lang_Item_ssa("Turkish", "tr-TR", 2131231176),
            new Lang_Item_ssa("Chinese", "zh-CN", 2131230870),
            new Lang_Item_ssa("Bengali", "bn-BD", 2131230841),
            new Lang_Item_ssa("German", "de-DE", 2131230911),
            new Lang_Item_ssa("Afrikaans", "af-ZA", 2131231160),
            new Lang_Item_ssa("Azerbaijan", "az-AZ", 2131230836),
            new Lang_Item_ssa("Albanian", "sq-AL", 2131230829),
            new Lang_Item_ssa("Armenian", "hy-AM", 2131230832),
            new Lang_Item_ssa("Belarusian", "be-BY", 2131230842),
            new Lang_Item_ssa("Burmese", "my-MM", 2131231104),
            new Lang_Item_ssa("Bulgarian", "BG-bg", 2131230863),
            new Lang_Item_ssa("Bosnian", "bs-BA", 2131230853),
            new Lang_Item_ssa("Welsh", "cy-GB", 2131231181),
            new Lang_Item_ssa("Hungarian", "hu-HU", 2131230918),
            new Lang_Item_ssa("Galician", "gl-ES", 2131231161),
            new Lang_Item_ssa("Dutch", "nl-NL", 2131231108),
            new Lang_Item_ssa("Greek", "el-GR", 2131230915),
            new Lang_Item_ssa("Georgian", "ka-GE", 2131230910),
            new Lang_Item_ssa("Danish (Denmark)", "da-DK", 2131230900),
            new Lang_Item_ssa("Danish (Greenland)", "da-GL", 2131230916),
            new Lang_Item_ssa("Indonesian", "in-ID", 2131231052),
            new Lang_Item_ssa("Malay", "ms-SG", 2131231157),
            new Lang_Item_ssa("Irish", "ga-IE", 2131231054),
            new Lang_Item_ssa("Italian", "it-IT", 2131231056),
            new Lang_Item_ssa("Icelandic", "is-IS", 2131231040),
            new Lang_Item_ssa("Japanese", "ja-JP", 2131231057),
            new Lang_Item_ssa("Spanish", "es-ES", 2131231161),
            new Lang_Item_ssa("Kazakh", "kk-KZ", 2131231058),
            new Lang_Item_ssa("Catalan", "ca-AD", 2131230831),
            new Lang_Item_ssa("Kyrgyz", "ky-KG", 2131231061),
            new Lang_Item_ssa("Croatian", "hr-HR", 2131230896),
            new Lang_Item_ssa("Czech", "cs-CZ", 2131230899),
            new Lang_Item_ssa("Korean", "ko-KR", 2131231111),
            new Lang_Item_ssa("Khmer", "km-KH", 2131230865),
            new Lang_Item_ssa("Latvian", "lv-LV", 2131231064),
            new Lang_Item_ssa("Lithuanian", "lt-LT", 2131231069),
            new Lang_Item_ssa("Malagasy", "mg-MG", 2131231079),
            new Lang_Item_ssa("Malayalam", "ml-IN", 2131231051),
            new Lang_Item_ssa("Maltese", "mt-MT", 2131231080),
            new Lang_Item_ssa("Macedonian", "mk-MK", 2131231142),
            new Lang_Item_ssa("Marathi", "mr-IN", 2131231051),
            new Lang_Item_ssa("Mongolian", "mn-MN", 2131231093),
            new Lang_Item_ssa("Nepali", "ne-NP", 2131231107),
            new Lang_Item_ssa("Punjabi", "pa-PK", 2131231132),
            new Lang_Item_ssa("Polish", "pl-PL", 2131231136),
            new Lang_Item_ssa("Portuguese", "pt-PT", 2131231138),
            new Lang_Item_ssa("Romanian", "ro-RO", 2131231143),
            new Lang_Item_ssa("Russian", "ru-RU", 2131231148),
            new Lang_Item_ssa("Serbian", "sr-RS", 2131231155),
            new Lang_Item_ssa("Sinhala", "si-LK", 2131231163),
            new Lang_Item_ssa("Slovenian", "sl-SI", 2131231159),
            new Lang_Item_ssa("Swahili", "sw-KE", 2131231059),
            new Lang_Item_ssa("Swedish", "sv-SE", 2131231165),
            new Lang_Item_ssa("Thai", "th-TH", 2131231170),
            new Lang_Item_ssa("Tamil", "ta-IN", 2131231051),
            new Lang_Item_ssa("Telugu", "te-IN", 2131231051),
            new Lang_Item_ssa("Uzbek", "uz-UZ", 2131231183),
            new Lang_Item_ssa("Ukrainian", "uk-UA", 2131231178),
            new Lang_Item_ssa("Finnish", "fi-FI", 2131230907),
            new Lang_Item_ssa("French", "fr-FR", 2131230909),
    };

    /**
     * Twenty-five compile-time int constants, not in numeric order. Java inlines such constants
     * into the classes that read them, so a changed value takes effect in those callers only after
     * they are recompiled.
     */
    public static final int stringResFirst = 2131886123;
    public static final int stringResSecond = 2131886119;
    public static final int stringResThird = 2131886193;
    public static final int stringResFourth = 2131886394;
    public static final int stringResFifth = 2131886209;
    public static final int stringResSixth = 2131886120;
    public static final int stringResSeventh = 2131886237;
    public static final int stringResEighth = 2131886139;
    public static final int stringResNinth = 2131886208;
    public static final int stringResTenth = 2131886522;
    public static final int stringResEleventh = 2131886521;
    public static final int stringResTwelfth = 2131886222;
    public static final int stringResThirteenth = 2131886125;
    public static final int stringResFourteenth = 2131886129;
    public static final int stringResFifteenth = 2131886527;
    public static final int stringResSixteenth = 2131886487;
    public static final int stringResSeventeenth = 2131886402;
    public static final int stringResEighteenth = 2131886303;
    public static final int stringResNineteenth = 2131886472;
    public static final int stringResTwentieth = 2131886246;
    public static final int stringResTwentyFirst = 2131886282;
    public static final int stringResTwentySecond = 2131886440;
    public static final int stringResTwentyThird = 2131886434;
    public static final int stringResTwentyFourth = 2131886230;
    public static final int stringResTwentyFifth = 2131886324;
    /**
     * Plain mutable statics with one copy per process and no locking here. Threads that update
     * them together need their own coordination. The attachments picked for a message are counted
     * against a limit, starting at 0 of 10.
     */
    public static int attachmentLimit = 10;
    /**
     * Nothing in this class caps it at attachmentLimit or ties it to pendingItems; any such check
     * falls to the code that changes it.
     */
    public static int attachmentCount = 0;
    /**
     * A raw ArrayList with no element type, so it accepts any object and readers must cast what
     * they take out; ArrayList itself is not synchronized.
     */
    public static ArrayList pendingItems = new ArrayList();
    /**
     * Starts false. Without volatile or a lock, a write on one thread is not guaranteed to become
     * visible on another.
     */
    public static boolean isReady = false;
}
