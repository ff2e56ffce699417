/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's SectionEntity: a small working replacement written from the app's calls. */
package com.chad.library.adapter.base.entity;

/**
 * An entry of a BaseSectionQuickAdapter: either a section header (isHeader, with header text)
 * or a row carrying the item t.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    /** A header entry (or a row, when isHeader is false) with no item. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** A row entry for the item. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
