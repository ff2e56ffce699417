/* Stand-in for the sprite common-ui library's ScaleTransitionPagerTitleView: a small working replacement written from the app's calls. */
package com.sprite.app.common.ui.third.magicindicator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title for CommonNavigator: the selected title shows the selected color at full size,
 * the others the normal color shrunk to minScale; both blend while the pager scrolls.
 */
public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int normalColor;
    private int selectedColor;
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /** Scale of a title that is not selected (1 = no shrinking). */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
        show(0f);
    }

    /** Shows the look for a selection amount from 0 (normal) to 1 (selected). */
    private void show(float selected) {
        setTextColor((Integer) evaluator.evaluate(selected, normalColor, selectedColor));
        float scale = minScale + (1f - minScale) * selected;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        show(1f - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent);
    }
}
