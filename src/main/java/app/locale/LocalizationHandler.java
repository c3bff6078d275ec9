/*
 * Bridges Android locale handling to a Flutter LocalizationChannel. The constructor registers
 * messageHandler, so string lookups made over the channel are answered from the app's string
 * resources, optionally under a locale built by parseLocale. resolveLocale picks one of the app's
 * supported locales for the device's preferred locales. onConfigurationChanged pushes the device's
 * new locale list to the channel.
 */
package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationHandler {
  @NonNull public final Context context;

  @NonNull public final LocalizationChannel channel;

  public LocalizationHandler(
      @NonNull Context context, @NonNull LocalizationChannel localizationChannel) {
    this.context = context;
    this.channel = localizationChannel;
    // Field initializers run before the constructor body, so messageHandler already exists when it
    // is registered here.
    channel.setLocalizationMessageHandler(messageHandler);
  }

  public final LocalizationChannel.LocalizationMessageHandler messageHandler =
      new LocalizationChannel.LocalizationMessageHandler() {
        @Override
        public String getStringResource(@NonNull String key, @Nullable String localeString) {
          Context localeContext = context;
          // A locale string causes a copy of the app configuration, overridden with the parsed
          // locale, to back a new context; the original context is left unchanged.
          if (localeString != null) {
            Locale locale = parseLocale(localeString);
            Configuration overrideConfiguration =
                new Configuration(localeContext.getResources().getConfiguration());
            overrideConfiguration.setLocale(locale);
            localeContext = context.createConfigurationContext(overrideConfiguration);
          }
          Resources resources = localeContext.getResources();

          // The package name comes from the original context, and getIdentifier returns 0 when no
          // string resource has that name, which is reported as null.
          String packageName = context.getPackageName();
          @SuppressLint("DiscouragedApi")
          int id = resources.getIdentifier(key, "string", packageName);
          if (id != 0) {
            return resources.getString(id);
          } else {
            return null;
          }
        }
      };

  public static Locale parseLocale(@NonNull String localeString) {
    // Underscores and hyphens both act as separators; for example "zh_Hant_TW" splits into zh,
    // Hant and TW, giving script Hant and region TW.
    String[] localeFields = localeString.replace('_', '-').split("-");

    Locale.Builder localeBuilder = new Locale.Builder();
    localeBuilder.setLanguage(localeFields[0]);

    int nextFieldIndex = 1;

    if (localeFields.length > 1) {
      int nextFieldLength = localeFields[1].length();
      // Only a four-character second field counts as a script; otherwise the region check looks at
      // that same field.
      if (nextFieldLength == 4) {
        localeBuilder.setScript(localeFields[1]);
        nextFieldIndex = 2;
      }
    }

    if (localeFields.length > nextFieldIndex) {
      int nextFieldLength = localeFields[nextFieldIndex].length();
      // A region must have two or three characters, as in "es-419"; any other length is dropped,
      // and so is every later field, so "en-US-x" still yields en-US.
      if (nextFieldLength >= 2 && nextFieldLength <= 3) {
        localeBuilder.setRegion(localeFields[nextFieldIndex]);
      }
    }

    return localeBuilder.build();
  }

  /**
   * Given a {@link List} of supported app locales, select the best locale from the list for the
   * device's configured locales, and returns this locale as a {@link Locale}.
   */
  @Nullable
  public Locale resolveLocale(@Nullable List<Locale> supportedLocales) {
    // Null or empty input yields null rather than a default.
    if (supportedLocales == null || supportedLocales.isEmpty()) {
      return null;
    }

    // SDK 26 and later match via LanguageRange lookup; earlier SDKs match manually.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      List<Locale.LanguageRange> languageRanges = new ArrayList<>();
      LocaleList locales = context.getResources().getConfiguration().getLocales();
      int localesCount = locales.size();

      String languageRangeString;
      // Each device locale, in preference order, adds three ranges: its full tag, its bare
      // language and a language wildcard. For en-GB these are en-GB, en and en-*, all placed ahead
      // of the next device locale's ranges.
      for (int index = 0; index < localesCount; index++) {
        Locale locale = locales.get(index);

        languageRangeString = locale.getLanguage();
        if (!locale.getScript().isEmpty()) {
          languageRangeString += "-" + locale.getScript();
        }
        if (!locale.getCountry().isEmpty()) {
          languageRangeString += "-" + locale.getCountry();
        }
        languageRanges.add(LocaleRanges.languageRange(languageRangeString));
        LocaleNoOp.noOp();

        languageRanges.add(LocaleRanges.languageRange(locale.getLanguage()));
        LocaleNoOp.noOp();

        languageRangeString = locale.getLanguage() + "-*";
        languageRanges.add(LocaleRanges.languageRange(languageRangeString));
      }

      // When lookup finds no match, the first supported locale is the fallback.
      Locale matchingLocale = Locale.lookup(languageRanges, supportedLocales);
      if (matchingLocale != null) {
        return matchingLocale;
      }

      //Default value
      return supportedLocales.get(0);
    } else {
      LocaleList locales = context.getResources().getConfiguration().getLocales();

      // Device locales are tried in preference order, and each gets three passes over the
      // supported list before the next one is tried.
      for (int index = 0; index < locales.size(); index++) {
        Locale preferredLocale = locales.get(index);

        //Exact Match
        for (Locale supportedLocale : supportedLocales) {
          if (preferredLocale.equals(supportedLocale)) {
            return supportedLocale;
          }
        }

        //Language matches the supported locale's tag
        for (Locale supportedLocale : supportedLocales) {
          // This pass matches a supported locale whose whole tag is the bare device language, so
          // for device fr-CA a plain fr wins over an fr-FR listed before it.
          if (preferredLocale.getLanguage().equals(supportedLocale.toLanguageTag())) {
            return supportedLocale;
          }
        }

        //Language Only Match
        for (Locale supportedLocale : supportedLocales) {
          if (preferredLocale.getLanguage().equals(supportedLocale.getLanguage())) {
            return supportedLocale;
          }
        }
      }

      //Default value
      return supportedLocales.get(0);
    }
  }

  /**
   * Notifies flutter side of device local configuration changes
   */
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    List<Locale> locales = new ArrayList<Locale>();
    LocaleList localeList = newConfig.getLocales();
    int localeCount = localeList.size();

    // The locales are copied in the configuration's order, which keeps the device's preference
    // order for the channel.
    for (int index = 0; index < localeCount; index++) {
      locales.add(localeList.get(index));
    }

    channel.sendLocales(locales);
  }
}
