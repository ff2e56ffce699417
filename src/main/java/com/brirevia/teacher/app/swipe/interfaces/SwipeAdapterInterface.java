/*
 * Declares what a swipe adapter must supply: a swipe layout id per position and a dataset-changed
 * notification.
 */
package com.brirevia.teacher.app.swipe.interfaces;

public interface SwipeAdapterInterface {
	public int getSwipeLayoutResourceId(int position);
	public void notifyDatasetChanged();
}
