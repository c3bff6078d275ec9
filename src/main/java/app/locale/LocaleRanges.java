/*
 * Builds a Locale.LanguageRange from a single range string.
 */
package app.locale;

import java.util.Locale;

public abstract class LocaleRanges {
  public static Locale.LanguageRange languageRange(String ranges) {
    return new Locale.LanguageRange(ranges);
  }
}
