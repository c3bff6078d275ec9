/*
 * View contract for the cloud event screen. It supplies the contact id, request time, context and
 * string lookups. It receives loading and failure states, messages, date-picker data and text,
 * playback and event results, the time ruler and the no-cloud-storage page.
 */
package app.nordarel;

import android.content.Context;

import com.cydara.entity.CloudEventListResult;
import com.cydara.entity.VasPlayBackListResult;

import java.util.List;

public interface CloudEventView {

    void startRedPoint();

    String getRequestTime();

    void initDatePickerData(List calendarInfos);

    void savePlayBackReslt(String requestTime, List list);

    void saveCloudEventListResult(String requestTime, CloudEventListResult result);

    String getContactId();

    Context getFrgContext();

    void showLoadding();

    void hideLoadding();

    void getCloudEventDataFailure();

    void getDataFailureClearData();

    void showMsg(String msg);

    void updateDatePickerText(String timeText);

    void showNotCloudStoragePage(int uid);

    void showTimeRuler(VasPlayBackListResult result, List servers);

    String getStringByResId(int purchaseInfoTip);

}
