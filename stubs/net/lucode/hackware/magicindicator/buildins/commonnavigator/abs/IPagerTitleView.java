/* Stand-in for MagicIndicator's IPagerTitleView: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator strip. Implementations must be Views.
 * While the pager moves from page i to page i + 1, title i gets onLeave and title i + 1 gets
 * onEnter with the same percent (0 at page i, 1 at page i + 1); leftToRight is then true.
 */
public interface IPagerTitleView {

    /** The title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** The title's page is no longer the selected one. */
    void onDeselected(int index, int totalCount);

    /** The title is losing the selection; leavePercent 1 means fully in its normal look. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is gaining the selection; enterPercent 1 means fully in its selected look. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
