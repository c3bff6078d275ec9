package io.flutter.embedding.engine.systemchannels;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Flutter's LocalizationChannel (io.flutter.embedding.engine.systemchannels, not
 * served): there is no Flutter engine here, so it keeps the handler and the locales last sent.
 */
public class LocalizationChannel {
    public LocalizationMessageHandler localizationMessageHandler;
    public List<Locale> locales;

    public void setLocalizationMessageHandler(LocalizationMessageHandler handler) {
        this.localizationMessageHandler = handler;
    }

    public void sendLocales(List<Locale> locales) {
        this.locales = locales;
    }

    public interface LocalizationMessageHandler {
        String getStringResource(String key, String localeString);
    }
}
