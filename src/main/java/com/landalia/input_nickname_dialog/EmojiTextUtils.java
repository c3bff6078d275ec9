/*
 * Shortens text to a maximum number of characters as counted by the default character
 * BreakIterator, so a character made of several chars, such as a surrogate pair, is kept or
 * dropped whole. Null or empty input is returned as it is.
 */
package com.landalia.input_nickname_dialog;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public class EmojiTextUtils {
    public static String trimToMaxCharacters(String input, int maxCharacters) {
        if (input != null && !input.isEmpty()) {
            BreakIterator breakIterator = BreakIterator.getCharacterInstance();
            breakIterator.setText(input);
            List<String> characters = new ArrayList<>();
            int start = breakIterator.first();
            int end = breakIterator.next();
            // Collects each segment between consecutive boundaries; for example "a😀b" gives three
            // segments although its length() is 4.
            while (end != BreakIterator.DONE) {
                characters.add(input.substring(start, end));
                start = end;
                end = breakIterator.next();
            }
            // Text that already fits comes back as the same String; a negative limit takes the
            // else branch and gives an empty string.
            if (characters.size() <= maxCharacters) {
                return input;
            } else {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < maxCharacters; i++) {
                    result.append(characters.get(i));
                }
                return result.toString();
            }
        } else {
            return input;
        }
    }
}
