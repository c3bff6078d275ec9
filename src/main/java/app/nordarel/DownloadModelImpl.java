/*
 * Backs the download list with the PlaybackDownloadDB table and broadcasts. Rows are filtered by
 * the logged-in user's id and by a state flag, where 1 marks finished and other values mark
 * unfinished. Pausing, removing and restarting downloads are requested by sending broadcast
 * intents with the PlaybackDownload as an extra, alongside database and file changes.
 */
package app.nordarel;

import android.content.Context;
import android.content.Intent;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_utils.file.GwFileUtils;
import com.landalia.compo_api_account.api.sp.AccountSPApi;
import com.landalia.database_shared.olddb.download_list.PlaybackDownload;
import com.landalia.database_shared.olddb.download_list.PlaybackDownloadDB;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.lib_compo_mediator.GwCompoMediator;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadContact;
import com.landalia.playback.gdevice.cloud.downloadlist.DownloadModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadModelImpl implements DownloadModel {
    
    @Override
    public List queryDownloads(Context context, DownloadContact.DownloadState state) {
        AccountSPApi accountProtoAllApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        // Falls back to an empty user id when the account API is not available, so the query still
        // runs.
        String loggedAccountId = "";
        if (accountProtoAllApi != null) {
            loggedAccountId  = accountProtoAllApi.getUserId();
        }
        List dbRecordList = null;
        // With a null context no query is made and null is returned, which the presenter treats as
        // no data.
        if (context != null) {
            // DOWNLOADING selects rows whose state is not 1; any other state selects rows whose
            // state is 1.
            if (DownloadContact.DownloadState.DOWNLOADING == state) {
                dbRecordList = PlaybackDownloadDB.findPlaybackDownloadListByStateNot(
                        context, loggedAccountId, 1);
            } else {
                dbRecordList = PlaybackDownloadDB.findPlaybackDownloadListByState(
                        context, loggedAccountId, 1);
            }
        }
        return dbRecordList;

    }
    
    /**
     * 发送暂停下载的广播
     */
    @Override
    public void startDownload(Context context, PlaybackDownload msg) {
        Intent intent = new Intent("com.prinodex.PAUSE_DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");
        intent.putExtra("playbackDownload", msg);
        context.sendBroadcast(intent);
    }
    
    /**
     * Sends the pause broadcast first, then deletes the row matched by user id, url and camera id,
     * then removes the recorded files.
     */
    @Override
    public void resumeDownload(Context context, PlaybackDownload msg) {
        startDownload(context, msg);
        AccountSPApi accountProtoAllApi = GwCompoMediator.getInstance().getCompoApi(AccountSPApi.class);
        PlaybackDownloadDB.deletePlayback(context, (accountProtoAllApi == null ? "" : accountProtoAllApi.getUserId()) , msg.getUrl(), msg.getCamId());
        List<String> fileList = msg.getPathList();
        
        // Paths whose file is already gone are skipped; each remaining file is passed to
        // GwFileUtils.deleteFile.
        if (!fileList.isEmpty()) {
            for (String filePath : fileList) {
                File file = new File(filePath);
                if (!file.exists()) {
                    continue;
                }
                GwFileUtils.deleteFile(file);
            }
        }
    }
    
    @Override
    public List getLocalRecs(String contactId) {
        return LocalRecUtils.getAllLocalVedioById(contactId);
    }

    /**
     * 修改数据库中该条数据的状态，再发送重新下载的广播
     */
    @Override
    public void deleteDownload(Context context, PlaybackDownload msg) {
        // Setting state 0 moves the row into the DOWNLOADING query (state not 1) before the
        // restart broadcast is sent.
        msg.setState(0);
        PlaybackDownloadDB.updatePlaybackDownload(context, msg);
        RaltaraLogUtils.i("DownLoadModelImpl", "需要更新的数据：" + msg.toString());

        // 发送云录像下载广播
        Intent intent = new Intent("com.prinodex.DOWNLOAD_CLOUD_PLAYBACK_VIDEO_TASK");

        // The restart broadcast carries a one-element list under the playbackDownload key. The
        // pause broadcast puts the single item under that same key.
        ArrayList<PlaybackDownload> downListList = new ArrayList<>();
        downListList.add(msg);
        intent.putExtra("downloadType", "RESTART_TASK");
        intent.putExtra("playbackDownload", downListList);

         context.sendBroadcast(intent);
     }

 }
