/* Stand-in for MagicIndicator's BadgeRule: a small working replacement written from the app's calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Places a badge: its left (or top) edge is the anchor's position plus offset pixels. */
public class BadgeRule {

    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    /** The anchor edge. */
    public BadgeAnchor getAnchor() {
        return anchor;
    }

    /** Offset in pixels from the anchor edge. */
    public int getOffset() {
        return offset;
    }
}
