/*
 * Hands out one shared loader and wraps Glide requests that fill an ImageView with a remote or
 * local image, mostly with fixed placeholder and error drawables. Nearly every request is started
 * from AppEnv.APP; only loadVideoFrame uses the caller's Context. Several loaders build the cache
 * signature from the uri plus the local file's modification time, so a rewritten file at the same
 * path gets a fresh cache entry. Methods that hand back a Bitmap or report the outcome do so
 * through LoadBitmapListener or a Glide RequestListener, and loadWithDefaultImage and
 * loadImgUriToImageView route through the private loadUri overloads.
 */
package com.landalia.lib_utils.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.base_appenv.AppEnv;
import com.landalia.res_shared.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

/**
 * @描述 图片加载工具类
 */
public class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";


    /**
     * volatile so a thread that reads a non-null instance outside the lock also sees it fully
     * constructed, which the double-checked locking in getInstance relies on.
     */
    private static volatile ImageLoaderUtils instance;

    /**
     * Private so getInstance is the only way to obtain an object.
     */
    private ImageLoaderUtils() {

    }

    public static ImageLoaderUtils getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderUtils.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock; without it two objects
                // could be built.
                if (instance == null) {
                    instance = new ImageLoaderUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 加载头像
     */
    public void loadHeader(String uri, ImageView imageView, boolean isOnLine) {
        // Used only for lastModified, which returns 0 when no file exists at that path, so a URL
        // gets the stable key uri + "0" while a local file's key changes whenever the file is
        // rewritten, e.g. "/x/h.jpg" modified at 1700 gives "/x/h.jpg1700".
        File file = new File(uri);
        // isOnLine picks one drawable used both while loading and on failure; dontAnimate turns
        // off Glide's transition into the result.
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(isOnLine ? R.drawable.bg_device_online : R.drawable.bg_device_offline)
                .error(isOnLine ? R.drawable.bg_device_online : R.drawable.bg_device_offline)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new com.bumptech.glide.signature.ObjectKey(uri + String.valueOf(file.lastModified())))
                .into(imageView);
    }

    /**
     * 加载头像，可选择是否设置占位图
     */
    public void loadHeader(String uri, ImageView imageView, boolean isLoadPlaceHeap, boolean isOnLine) {
        File file = new File(uri);
        // The branches differ only in whether a placeholder is set; the error drawable, disk
        // strategy and cache key are the same.
        if (isLoadPlaceHeap) {
            Glide.with(AppEnv.APP)
                    .load(uri)
                    .placeholder(isOnLine ? R.drawable.bg_device_online : R.drawable.bg_device_offline)
                    .error(isOnLine ? R.drawable.bg_device_online : R.drawable.bg_device_offline)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new com.bumptech.glide.signature.ObjectKey(uri + file.lastModified()))
                    .into(imageView);
        } else {
            Glide.with(AppEnv.APP)
                    .load(uri)
                    .error(isOnLine ? R.drawable.bg_device_online : R.drawable.bg_device_offline)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new com.bumptech.glide.signature.ObjectKey(uri + file.lastModified()))
                    .into(imageView);
        }
    }

    /**
     * 加载资源文件
     */
    public void loadResource(int uri, ImageView imageView) {
        // uri here is a drawable resource id, loaded with Glide's default caching and no
        // placeholder or error drawable.
        Glide.with(AppEnv.APP)
                .load(uri)
                .into(imageView);
    }

    /**
     * 加载监控头像
     */
    public void loadMonitorHeader(String uri, ImageView imageView) {
        // Same modification-time key as loadHeader, but failures show header_icon and nothing is
        // shown while loading.
        File file = new File(uri);
        Glide.with(AppEnv.APP)
                .load(uri)
                .error(R.drawable.header_icon)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new com.bumptech.glide.signature.ObjectKey(uri + String.valueOf(file.lastModified())))
                .into(imageView);
    }

    /**
     * 加载监控截图
     */
    public void loadMonitorScreenShot(String uri, ImageView imageView, RequestListener<Drawable> requestListener) {
        // No disk strategy or signature, so Glide's defaults apply; requestListener sees success
        // and failure, and if its callback returns true Glide does not put the result or error
        // drawable into the view itself.
        Glide.with(AppEnv.APP)
                .load(uri)
                .error(R.drawable.header_icon)
                .dontAnimate()
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * 加载网址
     */
    public void loadScreenShot(String uri, ImageView imageView) {
        // One default image serves both while loading and on failure, with default caching.
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(R.drawable.default_system_msg_img)
                .error(R.drawable.default_system_msg_img)
                .into(imageView);
    }

    /**
     * 加载回放监控头像
     */
    public void loadPlayBackHeader(String uri, ImageView imageView) {
        File file = new File(uri);
        // Keyed by uri and modification time like loadMonitorHeader; failures show
        // playback_video_bg.
        Glide.with(AppEnv.APP)
                .load(uri)
                .error(R.drawable.playback_video_bg)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new com.bumptech.glide.signature.ObjectKey(uri + String.valueOf(file.lastModified())))
                .into(imageView);
    }

    /**
     * 加载头像资源图片
     */
    public void loadHeadResouce(int payload, ImageView imageView) {
        // payload is a resource id; DiskCacheStrategy.ALL caches both the source and the decoded
        // result for it.
        Glide.with(AppEnv.APP)
                .load(payload)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_device_online)
                .into(imageView);
    }

    /**
     * 加载系统消息图片
     */
    public void loadSystemMessage(String uri, ImageView imageView, LoadBitmapListener listener) {

        // imageView is never loaded into here; it is only handed back through the listener.
        // Failures are forwarded to the listener through onError.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> requestListener) {
                if (listener != null) {
                    listener.onComplete(uri, imageView, bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError(uri, imageView);
                }
            }
        };

        // asBitmap makes the target receive a Bitmap; skipMemoryCache means every call decodes
        // again from the disk cache or source instead of reusing an in-memory copy.
        Glide.with(AppEnv.APP)
                .asBitmap()
                .load(uri)
                .skipMemoryCache(true)
                .into(target);
    }

    /**
     * 加载视频封面
     */
    public void loadVideo(String uri, ImageView imageView) {
        //设置为jpg格式，生成文件名,用来判断文件是否存在
        String jpgPath = uri.replace("mp4", "jpg");
        // replace swaps every "mp4" in the path, not only the extension: "/v/mp4/a.mp4" becomes
        // "/v/jpg/a.jpg", and the jpg is used only if that exact file exists.
        File file = new File(jpgPath);
        //判断文件是否存在
        if (file.exists()) {
            uri = jpgPath;
        }

        // Uri.fromFile treats uri as a path on the device; without a jpg beside it the video file
        // itself is requested as a bitmap.
        Glide.with(AppEnv.APP)
                .asBitmap()
                .load(Uri.fromFile(new File(uri)))
                .placeholder(R.drawable.default_system_msg_img)
                .error(R.drawable.default_system_msg_img)
                .into(imageView);
    }

    /**
     * 加载视频第一帧
     */
    @SuppressLint("CheckResult")
    public void loadVideoFrame(Context mContext, String uri, ImageView imageView) {
        // frameOf takes microseconds, so 2000 asks for the frame at 2 ms; OPTION_CLOSEST makes
        // MediaMetadataRetriever pick the frame nearest that time instead of the nearest sync
        // frame.
        BaseRequestOptions options = RequestOptions.frameOf(2000);
        options.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // A pass-through transformation: the bitmap is returned unchanged, but its key bytes are
        // mixed into the disk cache key, so these results are cached apart from plain loads of the
        // same uri.
        options.transform(new BitmapTransformation() {
            @Override
            public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
                return bitmap;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key is package name + "RotateTransform"; changing that text makes
                    // earlier cached frames unreachable.
                    messageDigest.update((mContext.getPackageName() + "RotateTransform").getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Glide.with(mContext) ties the request to that context's lifecycle instead of AppEnv.APP,
        // so with an Activity context the request stops when the Activity is destroyed.
        Glide.with(mContext)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * T is bound to ImageView; several methods take this interface raw, so their callers get no
     * checked type for imageView.
     */
    public interface LoadBitmapListener<T extends ImageView> {
        void onComplete(String uri, T imageView, Bitmap bitmap);

        void onError(String uri, T imageView);
    }

    /**
     * @描述:  加载报警消息图片
     */
    public void loadAlarm(final String uri, final ImageView imageView, final LoadBitmapListener listner) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap is decoded at full size
        // in ARGB_8888 rather than fitted to the view; imageView is only passed back to the
        // listener.
        Glide.with(AppEnv.APP)
                .asBitmap()
                .override(Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> requestListener) {
                        // Logged on every success regardless of AppEnv.IS_DEBUG.
                        Log.d(TAG, "onResourceReady");
                        if (listner != null) {
                            listner.onComplete(uri, imageView, bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listner != null) {
                            listner.onError(uri, imageView);
                        }
                    }
                });
    }

    /**
     * @描述:  使用默认图片加载系统消息图片
     */
    public void loadWithDefaultImage(int defaultImageResId, String uriResId, final ImageView imageView, int corner, final LoadBitmapListener<ImageView> loadBitmapListener) {
        if (AppEnv.IS_DEBUG) {
            RaltaraLogUtils.i(TAG, "loadWithDefaultImage: resId=" + defaultImageResId + ", uri=" + uriResId + ", targetView=" + imageView + ", radius=" + corner + ", loadBitmapListener=" + loadBitmapListener);

        }
        // Both callbacks return false, so Glide still puts the result or the error drawable into
        // imageView after the listener runs.
        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                RaltaraLogUtils.i(TAG, "loadWithDefaultImage: resId=" + defaultImageResId + ", uri=" + uriResId + ", radius=" + corner + ", onLoadFailed: GlideException: " + e);
                if (loadBitmapListener != null) {
                    // model is the String given to load, uriResId, so the cast holds.
                    loadBitmapListener.onError((String) model, imageView);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (AppEnv.IS_DEBUG) {
                    RaltaraLogUtils.i(TAG, "loadWithDefaultImage: onResourceReady");
                }
                if (loadBitmapListener != null) {
                    // Only a BitmapDrawable yields a Bitmap; any other drawable type reaches
                    // onComplete with null.
                    loadBitmapListener.onComplete((String) model, imageView, resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap() : null);
                }
                return false;
            }
        };
        // defaultImageResId serves as both placeholder and error image; Glide's RoundedCorners
        // requires a corner above 0, so 0 or less throws before any request starts.
        loadUri(defaultImageResId, defaultImageResId, uriResId, imageView, new RoundedCorners(corner), requestListener);
    }

    /**
     * 加载图片
     */
    private void loadUri(int placeHolderResId, int errorResId, String uri, ImageView targetView, RequestListener<Drawable> requestListener) {
        // Same as the transforming overload but without a transformation and with
        // DiskCacheStrategy.ALL.
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(placeHolderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(requestListener)
                .into(targetView);
    }

    /**
     * 加载图片，并设置变换
     */
    private void loadUri(int placeHolderResId, int errorResId, String uri, ImageView targetView, com.bumptech.glide.load.Transformation<Bitmap> transformation, RequestListener<Drawable> requestListener) {
        // Logs on every call, unlike the IS_DEBUG-gated logging in loadWithDefaultImage.
        RaltaraLogUtils.i(TAG, "loadUri: placeHolderResId=" + placeHolderResId + ", errorResId=" + errorResId + ", uri=" + uri + ", targetView=" + targetView + ", transformation=" + transformation + ", requestListener=" + requestListener);
        // No disk strategy is set here, so rounded loads use Glide's default.
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(placeHolderResId)
                .error(errorResId)
                .transform(transformation)
                .listener(requestListener)
                .into(targetView);
    }

    /**
     * 加载报警记录图片
     */
    public void loadAlarmRecoder(String uri, ImageView imageView, int corner, LoadBitmapListener listener) {
        // Alarm records use smart_defence_default_bg for placeholder and error and pass corner on
        // to RoundedCorners.
        loadWithDefaultImage(R.drawable.smart_defence_default_bg, uri, imageView, corner, listener);
    }

    public void loadCloudIcon(String uri, ImageView liveHeaderImage) {
        // The signature is the uri alone, so once cached, a changed image behind the same uri is
        // not fetched again while that cache entry remains.
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(R.drawable.dynamic_coin)
                .error(R.drawable.dynamic_coin)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new com.bumptech.glide.signature.ObjectKey(uri))
                .into(liveHeaderImage);
    }

    public void loadImgUriToImageView(String imgUri, ImageView imageView, int defaultResId) {
        // A null uri or view returns with nothing loaded and the view untouched; an empty string
        // still starts a request.
        if (imgUri == null || imageView == null) {
            return;
        }

        loadUri(defaultResId, defaultResId,
                imgUri, imageView, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // The drawable is set here and, since false is returned, Glide sets it on
                        // the view as well.
                        imageView.setImageDrawable(resource);
                        return false;
                    }
                });
    }

    public void loadRemberPoint(String uri, ImageView imageView) {
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageDrawable(resource);
                return false;
            }
        };
        // Keyed by uri and modification time as in loadHeader, with remember_defalt as placeholder
        // and error image.
        File file = new File(uri);
        Glide.with(AppEnv.APP)
                .load(uri)
                .placeholder(R.drawable.remember_defalt)
                .error(R.drawable.remember_defalt)
                .signature(new com.bumptech.glide.signature.ObjectKey(uri + String.valueOf(file.lastModified())))
                .listener(listener)
                .into(imageView);
    }

    public void loadCancel(ImageView imageView) {
        // Cancels the request Glide holds for this view and releases its loaded resource.
        Glide.with(AppEnv.APP).clear(imageView);
    }
}
