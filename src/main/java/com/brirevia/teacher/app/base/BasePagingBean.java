package com.brirevia.teacher.app.base;

/**
 * A paged answer: the list of one page as data.
 */
public class BasePagingBean<T> extends BaseBean<T> {
}
