/* Stand-in for MagicIndicator's BadgeAnchor: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** What a BadgeRule measures its offset from. */
public enum BadgeAnchor {
    /** The left edge of the title's text (for the x rule). */
    CONTENT_LEFT,
    /** The top edge of the title's text (for the y rule). */
    CONTENT_TOP
}
