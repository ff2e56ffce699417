/*
 * Tracks activities that want to mirror the floating audio player's visibility, and pushes each
 * show or hide change to them. The activities are held through weak references in one shared
 * instance. register adds an activity and at once applies the float view's current state;
 * unregister drops it. On a change, an activity that implements MMAudioFloatViewStatusListener
 * handles the change itself, and any other activity gets its audioPlayLayout view shown or hidden.
 */
package com.brirevia.teacher.app.ui.multimedia.audio.api;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlayerFloatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MMAudioPlayerUtil {
    private static MMAudioPlayerUtil instance;

    /**
     * Created on the first call and returned unchanged after that.
     */
    public static MMAudioPlayerUtil get() {
        if (instance == null) {
            instance = new MMAudioPlayerUtil();
        }
        return instance;
    }

    /**
     * Weak references let finished activities be collected; their entries stay in the list with a
     * null referent until they are unregistered.
     */
    List<WeakReference<Activity>> weakReferenceList = new ArrayList<>();

    public boolean isRegister(Activity activity) {
        for (WeakReference<Activity> weakReference: weakReferenceList) {
            if (weakReference.get() == activity) {
                return true;
            }
        }
        return false;
    }

    public void register(FragmentActivity activity) {
        weakReferenceList.add(new WeakReference<>(activity));
        audioPlayerLayoutReset(MMAudioPlayerFloatView.get().isShowing(), activity);
    }

    /**
     * Removes only the first entry for this activity; the break ends the loop right after the
     * removal, which the for-each iterator would otherwise reject on its next step.
     */
    public void unregister(FragmentActivity activity) {
        for (WeakReference<Activity> weakReference : weakReferenceList) {
            if (weakReference.get() == activity) {
                weakReferenceList.remove(weakReference);
                break;
            }
        }
    }

    public interface MMAudioFloatViewStatusListener {
        void onStatusChanged(boolean isShowing);
    }

    public void onFloatViewStatusChanged(boolean isShowing) {
        for (WeakReference<Activity> weakReference : weakReferenceList) {
            Activity activity = weakReference.get();
            if (activity != null) {
                if (activity instanceof MMAudioFloatViewStatusListener) {
                    ((MMAudioFloatViewStatusListener) activity).onStatusChanged(isShowing);
                } else {
                    // 默认切换布局中播放器视图的可见性
                    audioPlayerLayoutReset(isShowing, activity);
                }
            }
        }
    }

    private void audioPlayerLayoutReset(boolean isShowing, Activity activity) {
        View view = activity.findViewById(R.id.audioPlayLayout);
        if (view != null) {
            view.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        }
    }
}
