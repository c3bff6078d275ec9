/*
 * Starts the system share chooser for a file, an image, a video or a text link. Every file-based
 * path ends in an ACTION_SEND intent that carries a content or file Uri in EXTRA_STREAM. The many
 * overloads only fill in defaults (null file name, empty title) and pass them to shareFile or to
 * the five-argument shareImageOrVideo, which chooses how the Uri is built from the OS version, the
 * app's targetSdkVersion and the share type.
 */
package com.landalia.base_utils.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.raltara.loglibs.RaltaraLogUtils;

import java.io.File;
import java.net.URLConnection;

public class ShareUtils {
    private static final String TAG = "ShareUtils";
    private static final String DEFAULT_SHARE_TITLE = "share";
    public static final String TYPE_TEXT = "text/plain";
    public static final String TYPE_IMAGE = "image/*";
    public static final String TYPE_VIDEO = "video/*";
    public static final String TYPE_FILE = "*/*";
    /**
     * Appended to the package name to form the FileProvider authority. getUriForFile throws unless
     * a provider with exactly that authority is declared and its paths cover the file.
     */
    private static final String FILE_PROVIDER = ".externalFileProvider";


    /**
     * 分享文件
     */
    public static void shareFile(Context context, String sharePath) {
        shareFile(context, sharePath, "");
    }

    public static void shareFileWithTitle(Context context, String sharePath, String shareTitle) {
        shareFile(context, sharePath, shareTitle);
    }

    public static void shareFile(Context context, String sharePath, String shareTitle) {
        RaltaraLogUtils.i(TAG, "shareFile sharePath:" + sharePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(sharePath);
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER, file);
        // The read grant lets the receiving app open the content Uri without holding storage
        // permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType(TYPE_FILE);

        Intent chooserIntent = Intent.createChooser(intent, shareTitle);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooserIntent);
        }
    }

    /**
     * 分享图片
     *
     * @param context       上下文
     * @param sharePath     图片本地路径
     */
    public static void shareImage(Context context, String sharePath) {
        shareImage(context, sharePath, null, "");
    }

    /**
     * 分享视频图片
     *
     * @param context       上下文
     * @param sharePath     图片或者视频本地路径
     */
    public static void shareImageOrVideo(Context context, String sharePath) {
        // The MIME type is guessed only from the file extension: "a.png" gives "image/png" and
        // goes to the image path, while an unknown extension gives null and is shared as a video.
        String mimeType = URLConnection.guessContentTypeFromName(sharePath);
        if (mimeType != null && mimeType.startsWith("image/")) {
            shareImage(context, sharePath, null, "");
        } else {
            shareVideo(context, sharePath, null, "");
        }
    }

    /**
     * 分享图片
     *
     * @param context       上下文
     * @param sharePath     图片本地路径
     * @param shareFileName 分享的文件名字，非必须
     */
    public static void shareImageWithFileName(Context context, String sharePath, String shareFileName) {
        shareImage(context, sharePath, shareFileName, "");
    }

    /**
     * 分享图片
     *
     * @param context    上下文
     * @param sharePath  图片本地路径
     * @param shareTitle 分享的标题，非必须
     */
    public static void shareImageWithTitle(Context context, String sharePath, String shareTitle) {
        shareImage(context, sharePath, null, shareTitle);
    }

    /**
     * 分享图片
     *
     * @param context       上下文
     * @param sharePath     图片本地路径
     * @param shareFileName 分享的文件名字，非必须
     * @param shareTitle    分享的标题，非必须
     */
    public static void shareImage(Context context, String sharePath, String shareFileName, String shareTitle) {
        shareImageOrVideo(context, TYPE_IMAGE, sharePath, shareFileName, shareTitle);
    }

    /**
     * 分享视频
     *
     * @param context   上下文
     * @param sharePath 视频本地路径
     */
    public static void shareVideo(Context context, String sharePath) {
        shareVideo(context, sharePath, null, "");
    }

    /**
     * 分享视频
     *
     * @param context       上下文
     * @param sharePath     视频本地路径
     * @param shareFileName 分享的文件名字，非必须
     */
    public static void shareVideoWithFileName(Context context, String sharePath, String shareFileName) {
        shareVideo(context, sharePath, shareFileName, "");
    }

    /**
     * 分享视频
     *
     * @param context    上下文
     * @param sharePath  视频本地路径
     * @param shareTitle 分享的标题，非必须
     */
    public static void shareVideoWithTitle(Context context, String sharePath, String shareTitle) {
        shareVideo(context, sharePath, null, shareTitle);
    }

    /**
     * 分享视频
     *
     * @param context       上下文
     * @param sharePath     视频本地路径
     * @param shareFileName 分享的文件名字，非必须
     * @param shareTitle    分享的标题，非必须
     */
    public static void shareVideo(Context context, String sharePath, String shareFileName, String shareTitle) {
        // shareFileName is only used on the pre-Q image path, where it becomes the MediaStore
        // title.
        shareImageOrVideo(context, TYPE_VIDEO, sharePath, shareFileName, shareTitle);
    }

    /**
     * 分享图片或者视频
     *
     * @param context       上下文
     * @param shareType     分享类型，视频或者图片
     * @param sharePath     图片或者视频本地路径
     * @param shareFileName 分享的文件名字，非必须
     * @param shareTitle    分享的标题，非必须
     */
    public static void shareImageOrVideo(Context context,
                                         String shareType, String sharePath,
                                         String shareFileName, String shareTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(shareType);

        RaltaraLogUtils.i(TAG, "shareImageOrVideo(..), shareType = " + shareType
                + ", sharePath = " + sharePath
                + ", fileName = " + shareFileName
                + ", shareTitle = " + shareTitle
        );

        try {
            int targetApi = context.getApplicationInfo().targetSdkVersion;
            Uri imageUri;
            // From Q onward every type goes through the FileProvider, whatever the
            // targetSdkVersion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imageUri = FileProvider.getUriForFile(context, context.getPackageName() +
                        FILE_PROVIDER, new File(sharePath));
            } else if (TYPE_IMAGE.equals(shareType) || TYPE_VIDEO.equals(shareType)) {
                if (targetApi >= Build.VERSION_CODES.N) {
                    if (TYPE_IMAGE.equals(shareType)) {
                        // The image is copied into the shared MediaStore. The content Uri string
                        // that comes back is shared instead of the private path.
                        String imagePath = MediaStore.Images.Media.insertImage(
                                context.getContentResolver(), sharePath, shareFileName, null);
                        imageUri = Uri.parse(imagePath);
                    } else {
                        imageUri = FileProvider.getUriForFile(context, context.getPackageName() +
                                FILE_PROVIDER, new File(sharePath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    imageUri = Uri.fromFile(new File(sharePath));
                }
            } else {
                imageUri = Uri.fromFile(new File(sharePath));
            }

            // Any failure above skips this line and ends the share without opening the chooser.
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        } catch (Exception e) {
            RaltaraLogUtils.e(TAG, "shareImageOrVideo(), uri parse error", e);
            e.printStackTrace();
            return;
        }

        // An empty or null title falls back to "share".
        context.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(shareTitle) ?
                DEFAULT_SHARE_TITLE : shareTitle));
    }

    /**
     * 分享链接
     */
    public static void shareLink(Context context, String sharePath) {
        shareLink(context, sharePath, "");
    }

    public static void shareLink(Context context, String sharePath, String shareTitle) {
        RaltaraLogUtils.i(TAG, "shareLink sharePath:" + sharePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The link travels as plain text in EXTRA_TEXT and not as a stream, so any text-accepting
        // app can receive it.
        intent.putExtra(Intent.EXTRA_TEXT, sharePath);
        intent.setType(TYPE_TEXT);
        // Unlike shareFile, nothing checks first that some app can handle the intent.
        context.startActivity(Intent.createChooser(intent, shareTitle));
    }
}
