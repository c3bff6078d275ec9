/*
 * Appends text lines to one log file set through static fields. setConfig sets the directory, file
 * name and header. logException and logMessage wrap their input in a list for writeToFile, which
 * writes the header followed by each value. Every method locks the class, so lines from different
 * threads are not interleaved.
 */
package log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import com.landalia.base_utils.str_utils.GwStringUtils;

public abstract class LogWriter {
    public static String logDir = "";
    public static String logFileName = "";
    public static String logHeader = "";

    public synchronized static void setConfig(String dirName, String fileName, String header) {
        logDir = dirName;
        logFileName = fileName;
        logHeader = header;
    }

    public synchronized static void logException(Throwable a) {
        List<String> msg = new ArrayList<String>();
        String stack = "";
        // A null throwable still writes a line, holding only the header and an empty value.
        if (a != null) {
            StringWriter sw = new StringWriter();  // out to a buffer
            PrintWriter pw = new PrintWriter(sw);  // wrap in a PrintWriter
            a.printStackTrace(pw);
            stack = sw.toString();                 // as a String
        }
        msg.add(stack);
        writeToFile(msg);
    }

    public synchronized static void logMessage(String msg) {
        List<String> tmp = new ArrayList<String>();
        tmp.add(msg);
        writeToFile(tmp);
    }

    public synchronized static void writeToFile(List<String> message) {
        // Nothing is written while GwStringUtils.isEmpty reports the file name or header empty, so
        // setConfig must run first.
        if (GwStringUtils.isEmpty(logFileName) || GwStringUtils.isEmpty(LogWriter.logHeader)) return;

        StringBuffer buff = new StringBuffer();
        buff.append(LogWriter.logHeader);

        for (String value : message) {
            buff.append(", " + value);
        }

        buff.append("\n");

        try {

            File dir = new File(LogWriter.logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(LogWriter.logDir, LogWriter.logFileName);

            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter writer = null;

            // 日志文件大于50K，清空然后写入
            if ((file.length() + buff.length()) <= (50 * 1024)) {
                writer = new FileWriter(file, true);
            } else {
                writer = new FileWriter(file);
            }
            try {
                writer.write(buff.toString());
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception ex) {
            // 写日志失败时忽略
        }
    }
}
