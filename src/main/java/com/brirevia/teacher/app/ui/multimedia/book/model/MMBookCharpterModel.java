/*
 * Multimedia chapter type that reuses BookCharpterModel's members unchanged.
 */
package com.brirevia.teacher.app.ui.multimedia.book.model;

import com.brirevia.teacher.app.ui.guidance.book.model.BookCharpterModel;

public class MMBookCharpterModel extends BookCharpterModel{
}
