/* Stand-in for HappyBubble's Auto: a small working replacement written from the app's calls. */
package com.xujiaji.happybubble;

/** Ways a {@link BubbleDialog} may pick its side by itself. */
public enum Auto {
    /** Above or below the clicked view, whichever has more room. */
    UP_AND_DOWN
}
