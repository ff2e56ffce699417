/*
 * Describes one entry in a menu of class features: a drawable icon, a label, a Class to open and a
 * more flag.
 */
package com.brirevia.teacher.app.bean;

import android.support.annotation.DrawableRes;

public class ClassTypeBean {


    @DrawableRes
    private int icon;
    private String typeName;
    /**
     * A raw Class, so any class can be stored; nothing here checks what kind it is.
     */
    private Class clazz;
    private boolean more;

    public ClassTypeBean(int icon, String typeName, Class clazz) {
        this.icon = icon;
        this.typeName = typeName;
        this.clazz = clazz;
    }

    /**
     * Works like the three-argument constructor but also sets more; the shorter one leaves more
     * false.
     */
    public ClassTypeBean(int icon, String typeName, Class clazz, boolean more) {
        this.icon = icon;
        this.typeName = typeName;
        this.clazz = clazz;
        this.more = more;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTypeName() {
        // Returns "" when no label was set.
        return typeName == null ? "" : typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
