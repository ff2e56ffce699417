/* Stand-in for the maker's com.sprite.app.common.ui.photopreview.PhotoPreviewUtils: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.photopreview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Shows pictures full screen on black, one page each, with a "2/5" counter when there are
 * several. A tap on a picture closes the preview.
 */
public class PhotoPreviewUtils {

    private PhotoPreviewUtils() {
    }

    /**
     * Called once at start-up. Pictures are loaded with Glide, which sets itself up on first use,
     * so there is nothing to prepare.
     */
    public static void init() {
    }

    /**
     * Shows a single picture.
     */
    public static void show(Activity activity, String url) {
        show(activity, 0, Collections.singletonList(url));
    }

    /**
     * Shows the pictures at these addresses, starting at position.
     */
    public static void show(Activity activity, int position, List<String> urls) {
        show(activity, position, new PhotoAdapter<String>(urls) {
            @Override
            protected String geImageUrl(String item) {
                return item;
            }
        });
    }

    /**
     * Shows the adapter's pictures, starting at position (kept within the list).
     */
    public static void show(Activity activity, int position, final PhotoAdapter<?> adapter) {
        if (activity == null || activity.isFinishing() || adapter == null || adapter.getCount() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView counter = new TextView(activity);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(16);
        FrameLayout.LayoutParams counterParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        counterParams.topMargin = (int) (24 * activity.getResources().getDisplayMetrics().density);
        root.addView(counter, counterParams);

        final int count = adapter.getCount();
        counter.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        adapter.onPhotoClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                counter.setText((page + 1) + "/" + count);
            }
        });
        int start = Math.max(0, Math.min(position, count - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + count);

        dialog.setContentView(root);
        dialog.show();
    }
}
