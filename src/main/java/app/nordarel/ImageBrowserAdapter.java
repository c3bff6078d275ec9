/*
 * Backs a three-column grid of local images and videos with a multi-select delete mode. Each
 * LocalRec in recs is wrapped as a ScreenShotImage in items at the same index, and getView, clicks
 * and deleteSelected all rely on the two lists staying index-aligned. The selected flags on items
 * and the selectedItems list are updated together by the selection methods, and each of these
 * methods ends with notifyDataSetChanged to redraw. The listener is told when the grid is empty
 * and when a long press should open selection mode.
 */
package app.nordarel;

import common.PrivacyPolicyUrls;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.raltara.loglibs.RaltaraLogUtils;
import com.landalia.album.entity.filter_option.FilterOption;
import com.landalia.album.image_see.ImageSeeActivity;
import com.landalia.base_utils.ui.DensityUtil;
import com.landalia.image.scale_img.LocalRecUtils;
import com.landalia.image.scale_img.entity.LocalRec;
import com.landalia.lib_utils.image.ImageLoaderUtils;
import com.prinodex.impl_main.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserAdapter extends BaseAdapter {
    public List<ScreenShotImage> items = new ArrayList<>();
    public List<ScreenShotImage> selectedItems = new ArrayList<>();
    public Context context;
    public float itemWidth;
    public float itemHeight;
    public boolean selectionMode = false;

    public SelectModeView listener;


    /**
     * The same list object the caller passed in; deleteSelected removes entries from it, so the
     * caller sees those removals.
     */
    public List recs;

    public ScreenShotImage currentItem;
    public FilterOption filterOption;


    public ImageBrowserAdapter(Context context, SelectModeView listener, List recs, FilterOption filterOption) {
        this.context = context;
        this.listener = listener;
        this.recs = recs;
        this.filterOption = filterOption;
        // LocalRecUtils.LocalRecReverse is run on recs before items are built, so items follow the
        // order it leaves.
        LocalRecUtils.LocalRecReverse(recs);
        loadItems(recs);
        if (items.size() > 0) {
            if (listener != null) {
                listener.hideNoPicture();
            }

        } else if (items.size() == 0) {
            if (listener != null) {
                listener.hideSelBtn();
                listener.showNoPicture();
            }

        }
        computeItemSize();
    }

    public final void computeItemSize() {
        // 66dp of horizontal padding is subtracted before splitting into three 16:9 cells. For
        // example, if the padding comes to 198px on a 1080px screen, each cell is 294 wide and
        // 165.375 tall.
        float padding = DensityUtil.dip2px(context, 33f * 2);
        float screenWidth = DensityUtil.getScreenWidth(context) - padding;
        itemWidth = screenWidth / 3;
        itemHeight = itemWidth * 9 / 16;
    }

    public void removeItem(LocalRec rec) {
        items.remove(rec);
        notifyDataSetChanged();
    }

    /**
     * Items are matched by file path, not by identity. Every matching item is selected and added,
     * and all others are deselected.
     */
    public void selectItem(ScreenShotImage item) {
        selectionMode = true;
        for (ScreenShotImage image : items) {
            if (image.getFile().getPath().equals(item.getFile().getPath())) {
                image.setSelected(true);
                selectedItems.add(image);
            } else {
                image.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the video type is copied onto the wrapper; other record types keep the ScreenShotImage
     * default.
     */
    public final void loadItems(List recs) {
        items.clear();
        for (int i = 0; i < recs.size(); i++) {
            LocalRec rec = (LocalRec) recs.get(i);
            currentItem = new ScreenShotImage();
            currentItem.setFile(rec.file);
            currentItem.setSelected(false);
            if (rec.type == LocalRec.Type.TypeVideo) {
                currentItem.setRecType(LocalRec.Type.TypeVideo);
            }
            items.add(currentItem);

        }

    }

    public void enterSelectionMode() {
        selectionMode = true;
        selectedItems.clear();
        for (ScreenShotImage item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    public List deleteSelected() {

        // The returned list is a copy taken before selectedItems is cleared below.
        List list = new ArrayList<>();
        list.addAll(selectedItems);
        // Walks from the end so that removing from recs by index does not shift positions not yet
        // visited, which keeps recs aligned with items.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (selectedItems.contains(items.get(i))) {
                recs.remove(i);
            }
        }
        items.removeAll(selectedItems);

        for (ScreenShotImage image : selectedItems) {
            // Files are deleted only for image and video types; any other type stays on disk.
            if (image.getRecType() == LocalRec.Type.TypeImage) {
                image.getFile().delete();
            } else if (image.getRecType() == LocalRec.Type.TypeVideo) {
                image.getFile().delete();
            }
        }
        selectedItems.clear();
        notifyDataSetChanged();

        // Deleting the last item also leaves selection mode.
        if (items.size() == 0) {
            exitSelectionMode();
        }
        return list;
    }

    public void exitSelectionMode() {
        selectedItems.clear();
        selectionMode = false;
        for (ScreenShotImage item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.list_imgbrowser_item, null);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Cell size is applied only when a view is inflated, since recycled views already
            // carry it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) itemWidth, (int) itemHeight);
            convertView.setLayoutParams(params);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            // The inflated params are kept so a recycled view can drop the square panorama params
            // set below.
            holder.imageParams = holder.imageView.getLayoutParams();

            holder.checkedView = (ImageView) convertView.findViewById(R.id.iv_checked);
            holder.playView = (ImageView) convertView.findViewById(R.id.iv_play);
            holder.coverView = convertView.findViewById(R.id.coverview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final ScreenShotImage item = items.get(position);

        if (item.getRecType() == LocalRec.Type.TypeVideo) {
            holder.coverView.setVisibility(View.VISIBLE);
            holder.playView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.getInstance().loadVideoFrame(context, item.getFile().getPath(), holder.imageView);
        } else {
            holder.coverView.setVisibility(View.GONE);
            holder.playView.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoaderUtils.getInstance().loadScreenShot(item.getFile().getPath(), holder.imageView);
        }

        // Reads recs at the same position as items, which depends on the two lists staying
        // aligned.
        if (PrivacyPolicyUrls.isPano(((LocalRec) recs.get(position)).getSubtype())) {
            Log.d("ImageBrowserAdapter", "isPano");
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            int len = (int) itemHeight;
            // Panoramas are drawn as a centered square as wide as the cell is tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(len, len);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(params);
        } else {
            holder.imageView.setLayoutParams(holder.imageParams);
        }


        if (selectionMode) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.GONE);
        }

        // A selected item shows its check mark even outside selection mode.
        if (item.isSelected()) {
            holder.checkedView.setImageResource(com.landalia.res_shared.R.drawable.chatimgchecked);
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setImageResource(com.landalia.res_shared.R.drawable.chatimgnotchecked);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RaltaraLogUtils.i("ImageBrowserAdapter", "countview onclick"+ selectionMode);
                if (!selectionMode) {

                    // Outside selection mode, a tap opens the image viewer on the LocalRec at this
                    // position together with the filter option.
                    ImageSeeActivity.startActivity(context, (LocalRec)recs.get(position), filterOption);

                } else {

                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }
                    notifyDataSetChanged();
                }

            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!selectionMode) {   //长按时进入删除模式
                    if (listener != null) {
                        listener.showSelModeView(item);
                    }
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        return convertView;

    }

    /**
     * 是否未选择任何item
     */
    public boolean isSelectionEmpty() {
        Log.e("xyztest", "size" + selectedItems.size());
        // True only when selectedItems holds nothing; the items' selected flags are not checked.
        if (selectedItems.size() == 0) {
            return true;
        }
        return false;
    }


    public void selectAll() {
        // Both selectAll and deselectAll turn selection mode on, so check marks stay visible after
        // either.
        selectionMode = true;
        selectedItems.clear();
        selectedItems.addAll(items);
        for (ScreenShotImage item : items) {
            item.setSelected(true);
        }
        this.notifyDataSetChanged();
    }

    public void deselectAll() {
        selectionMode = true;
        selectedItems.clear();
        for (ScreenShotImage item : items) {
            item.setSelected(false);
        }
        this.notifyDataSetChanged();


    }


    public static class ViewHolder {
        public ImageView imageView;
        public ImageView checkedView;
        public ImageView playView;
        public View coverView;
        /**
         * The params the image view had when inflated, reused for items that are not panoramas.
         */
        public ViewGroup.LayoutParams imageParams;

    }

}
