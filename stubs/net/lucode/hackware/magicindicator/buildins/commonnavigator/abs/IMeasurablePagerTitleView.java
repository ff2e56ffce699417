/* Stand-in for MagicIndicator's IMeasurablePagerTitleView: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that can tell where its drawn content (the text) sits, in its parent's coordinates. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    /** Left edge of the content. */
    int getContentLeft();

    /** Top edge of the content. */
    int getContentTop();
}
