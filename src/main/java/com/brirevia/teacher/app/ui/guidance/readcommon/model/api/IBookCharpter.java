/*
 * Contract for one chapter: its id, display name and text content.
 */
package com.brirevia.teacher.app.ui.guidance.readcommon.model.api;

public interface IBookCharpter {
    String getCharpterId();

    String getChapterName();

    String getContent();

}
