/* Stand-in for the maker's com.sprite.app.common.ui.photopreview.PhotoAdapter: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.photopreview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the photo preview: one full-screen picture per item, loaded with Glide from the
 * address that {@link #geImageUrl} gives for the item.
 */
public abstract class PhotoAdapter<T> extends PagerAdapter {

    private final List<T> items;
    /** Run when a picture is tapped; set by the preview. */
    View.OnClickListener onPhotoClick;

    public PhotoAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    /**
     * The address (URL or file path) of the item's picture.
     */
    protected abstract String geImageUrl(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPhotoClick != null) {
                    onPhotoClick.onClick(v);
                }
            }
        });
        container.addView(image, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(image).load(geImageUrl(items.get(position))).into(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Glide.with(view).clear(view);
        container.removeView(view);
    }
}
