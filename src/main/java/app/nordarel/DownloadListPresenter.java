/*
 * Presenter for a download list. It holds the view and the DownloadModelImpl it creates, and asks
 * the model for downloads in a given state. It passes the result to the view as data or as a
 * not-found page. refreshData shows in-progress items and stopRefresh shows finished ones. The
 * item actions forward to the model.
 */
package app.nordarel;

import android.content.Context;

import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadContact;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadModel;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadPresenter;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadView;

import java.util.ArrayList;
import java.util.List;

public class DownloadListPresenter implements DownloadPresenter {
    /**
     * Holds the most recent query result; each load first clears it and then replaces it.
     */
    public List data = new ArrayList();
    public DownloadView view;
    public DownloadModel model;

    public DownloadListPresenter(DownloadView view) {
        this.view = view;
        this.model = new DownloadModelImpl();
    }

    @Override
    public void refreshData() {
        loadDownloadList(DownloadContact.DownloadState.DOWNLOADING);
    }

    @Override
    public void stopRefresh() {
        loadDownloadList(DownloadContact.DownloadState.DOWNLOADED);
    }

    @Override
    public void deleteDownload(Context context, PlaybackDownload item) {
        model.resumeDownload(context, item);
    }

    @Override
    public void resumeDownload(Context context, PlaybackDownload item) {
        model.deleteDownload(context, item);
    }
    
    @Override
    public void startDownload(Context context, PlaybackDownload msg) {
        model.startDownload(context, msg);
    }
    
    @Override
    public void onDestroy() {
        // After this, loadDownloadList returns at once, so late refresh calls do nothing.
        view = null;
        System.gc();
    }
    
    @Override
    public List getLocalRecs(String contactId) {
        return model.getLocalRecs(contactId);
    }
    
    /**
     * Does nothing once the view is gone. It needs the view's activity as the context for the
     * database query.
     */
    public final void loadDownloadList(DownloadContact.DownloadState state) {
        if (view == null) {
            return;
        }
        // Clears the previous list in place, so a view still holding that same list object sees it
        // emptied before the new one is shown.
        if (data != null) {
            data.clear();
        }
        data = model.queryDownloads(view.getActivity(), state);
        // Both a null result (for example when the activity is null) and an empty list lead to the
        // not-found page.
        if (data == null || data.size() <= 0) {
            view.showNotFoundDataPage();
        } else {
            view.showData(data);
        }
    }
    
}
