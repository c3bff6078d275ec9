/*
 * Presenter contract for a cloud event screen: loading and refreshing data, formatting a
 * millisecond time, merging two lists and saving a device name.
 */
package app.nordarel;

import com.landalia.lib_base_architecture.trash.mvp.BasePresenter;

import java.util.List;

public interface CloudEventPresenter extends BasePresenter {

    void loadData();

    void refresh();

    String formatTime(long timeMillis);

    List mergeLists(List weekInfo, List cloudEventInfo);

    void saveDeviceName(String contactId, String preferKeyEventCloudCamName);
}
