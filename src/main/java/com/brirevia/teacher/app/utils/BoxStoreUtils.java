/*
 * Lazily builds one shared ObjectBox store, using the app instance as its Android context, and
 * hands that same store to every caller.
 */
package com.brirevia.teacher.app.utils;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.account.MyObjectBox;

import io.objectbox.BoxStore;

import java.util.concurrent.atomic.AtomicReference;

public class BoxStoreUtils {

    private static AtomicReference<BoxStore> boxStore = new AtomicReference<>();

    public static BoxStore getBoxStore() {
        // 无锁的延迟初始化：仅第一个成功写入的实例会被使用
        for (;;) {
            BoxStore current = boxStore.get();
            if (current != null) {
                return current;
            }

            // Two threads may both reach this point and build a store. compareAndSet lets only one
            // publish its store, and the other loops round to return the published one.
            BoxStore next = MyObjectBox.builder().
                    androidContext(MyApp.getInstance()).
                    build();
            if (boxStore.compareAndSet(null, next)) {
                return next;
            }
        }
    }
}
