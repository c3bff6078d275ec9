package common;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class SettingItem {

    /**
     * The whole text of dir/name, lines joined by "\n"; "" when it cannot be read.
     */
    public static String readFile(String dir, String name) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(dir, name)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            return "";
        }
        return sb.toString();
    }
}
