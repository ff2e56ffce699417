package com.brirevia.teacher.app.widget.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * An entry of a section list: a section header, or a row of that section. Both carry the
 * section's header object (H); a row also carries its content (C).
 */
public class QuickSection<H, C> extends SectionEntity<C> {

    private final H headerObject;

    private QuickSection(boolean isHeader, H header, C content) {
        super(isHeader, null);
        this.headerObject = header;
        this.t = content;
    }

    /** The header entry of a section. */
    public static <H, C> QuickSection<H, C> createHeader(H header) {
        return new QuickSection<>(true, header, null);
    }

    /** A row of the section with this header. */
    public static <H, C> QuickSection<H, C> createContent(H header, C content) {
        return new QuickSection<>(false, header, content);
    }

    public H getHeader() {
        return headerObject;
    }

    public C getContent() {
        return t;
    }
}
