/*
 * Turns a list of LocalRec entries into pager pages. instantiateItem builds one PhotoView per
 * position, loads a full-size decode for photos or a MINI_KIND thumbnail for videos, adds the page
 * to the container and returns the view itself as the page key. destroyItem removes that same
 * view. The tap listener reads photoClicked, videoPlayCallBack and playing when the tap happens,
 * so setters called after pages exist still apply to them.
 */
package com.landalia.image.scale_img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.landalia.image.scale_img.entity.LocalRec;

import java.util.List;

/**
 * Pages of the local photo and video viewer: a photo page shows the picture, a video page its
 * first frame; a tap on a photo reports onPhotoClicked, a tap on a video asks the callback to
 * play it (unless a video already plays).
 */
public class PhotoViewAdapter extends PagerAdapter {
    /**
     * Receives the tapped video entry. It is called only when clickable was true at construction
     * and playing is false at tap time.
     */
    public interface VideoPlayCallBack {
        void play(LocalRec localRec);
    }

    private final Context context;
    private final List<LocalRec> recList;
    private final boolean clickable;
    private PhotoViewListener photoClicked;
    private VideoPlayCallBack videoPlayCallBack;
    /**
     * Set from outside through setPlaying. While true, taps on video pages are ignored, so a
     * second playback can't be requested on top of the first.
     */
    private boolean playing;

    public PhotoViewAdapter(Context context, List<LocalRec> recList, boolean clickable) {
        this.context = context;
        this.recList = recList;
        this.clickable = clickable;
    }

    public void setPhotoClicked(PhotoViewListener photoClicked) {
        this.photoClicked = photoClicked;
    }

    public void setVideoPlayCallBack(VideoPlayCallBack videoPlayCallBack) {
        this.videoPlayCallBack = videoPlayCallBack;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty pager instead of throwing.
        return recList == null ? 0 : recList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, so a deleted file leaves the pager. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position comes from the pager within 0..getCount()-1, so the list must not shrink
        // without notifyDataSetChanged.
        final LocalRec rec = recList.get(position);
        PhotoView view = new PhotoView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = null;
        if (rec.file != null) {
            String path = rec.file.getAbsolutePath();
            // BitmapFactory.decodeFile without options decodes at the file's full resolution,
            // while videos get only a small frame; either call yields null for an unreadable file.
            bitmap = rec.type == LocalRec.Type.TypeVideo
                    ? ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
                    : BitmapFactory.decodeFile(path);
        }
        // A null bitmap leaves the page empty rather than failing.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        if (clickable) {
            view.setOnClickListener(v -> {
                if (rec.type == LocalRec.Type.TypeVideo) {
                    if (!playing && videoPlayCallBack != null) {
                        videoPlayCallBack.play(rec);
                    }
                } else if (photoClicked != null) {
                    photoClicked.onPhotoClicked();
                }
            });
        }
        // The page fills the pager in both directions, so FIT_CENTER scales the image to the
        // pager's size.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the view added in instantiateItem, so removing it undoes exactly that add.
        container.removeView((View) object);
    }
}
