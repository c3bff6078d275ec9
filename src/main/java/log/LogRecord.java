/*
 * Holds the fields of one log entry and renders them as a single comma-separated line. The line is
 * prefixed with the time toString is called, not the time the record was built.
 */
package log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.landalia.base_utils.str_utils.GwStringUtils;

public final class LogRecord {

    // 日期, 信息名称, 信息类型, 来源, 成功/错误值, 详细信息, 扩展1, 扩展2
    public String name, type, source, content, detail, extra1, extra2;

    public LogRecord(String name, String type, String source, String content, String detail, String extra1, String extra2) {
        this.name = name;
        this.type = type;
        this.source = source;
        this.content = content;
        this.detail = detail;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final String toString() {
        // The timestamp is 17 digits with no separators: year, month, day, hour, minute, second
        // and milliseconds.
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar calendar = Calendar.getInstance();
        String nowDate = formatter.format(calendar.getTime());

        StringBuffer buff = new StringBuffer(nowDate);
        buff.append("," + name);
        buff.append("," + type);
        buff.append("," + source);
        buff.append("," + content);
        // Detail and both extras are cut to their first 20 characters. A 25-character detail keeps
        // characters 0 to 19, while one of 20 characters or fewer is written whole.
        buff.append("," + (GwStringUtils.isEmpty(detail) ? detail : detail.length() >= 20 ? detail.substring(0, 20) : detail));
        buff.append("," + (GwStringUtils.isEmpty(extra1) ? extra1 : extra1.length() >= 20 ? extra1.substring(0, 20) : extra1));
        buff.append("," + (GwStringUtils.isEmpty(extra2) ? extra2 : extra2.length() >= 20 ? extra2.substring(0, 20) : extra2));
        return buff.toString();
    }
}
