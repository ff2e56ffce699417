/*
 * Keeps a GroupChatDetailsViewModel and chains its own lifecycle subject to the hosting activity's
 * subject, so it receives that activity's events; start() delegates to getGroups.
 */
package com.brirevia.teacher.app.ui.chat;

import android.support.v4.app.FragmentActivity;

import com.brirevia.teacher.app.base.BaseActivity;
import com.brirevia.teacher.app.base.BaseLife;

public class GroupsPresenter extends BaseLife {

    private GroupChatDetailsViewModel viewModel;

    /**
     * context must be a BaseActivity, or the cast throws a ClassCastException.
     */
    public GroupsPresenter(FragmentActivity context, GroupChatDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        ((BaseActivity) context).subject.subscribe(this.subject);
    }

    public void start() {
        getGroups();
    }

    private void getGroups() {
    }
}
