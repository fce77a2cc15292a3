/*
 * A fixed, ordered table of fourteen languages, each a LanguageEntry of display name, two-letter
 * code and an int.
 */
package app.billing;

import java.util.Arrays;

import java.util.List;

import app.adapters.LanguageEntry;

public abstract class LanguageCodes {
	/**
	 * Arrays.asList returns a fixed-size view over the array: set works, but add or remove throws
	 * UnsupportedOperationException, so the table cannot grow or shrink at run time.
	 */
	public static final List<LanguageEntry> languages = Arrays.asList(new LanguageEntry[]{
			new LanguageEntry("English", "en", 2131231182),
			new LanguageEntry("Spanish", "es", 2131231161),
			new LanguageEntry("Arabic", "ar", 2131230906),
			new LanguageEntry("Hindi", "hi", 2131231051),
			new LanguageEntry("Korean", "ko", 2131231060),
			new LanguageEntry("Turkish", "tr", 2131231176),
			new LanguageEntry("French", "fr", 2131230909),
			new LanguageEntry("Russian", "ru", 2131231148),
			new LanguageEntry("Portuguese", "pt", 2131231137),
			new LanguageEntry("Vietnamese", "vi", 2131231184),
			new LanguageEntry("Japanese", "ja", 2131231057),
			new LanguageEntry("Persian", "fa", 2131231133),
			new LanguageEntry("Indonesian", "id", 2131231052),
			new LanguageEntry("Italian", "it", 2131231056),
	});
}
