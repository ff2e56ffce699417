package com.brirevia.teacher.app.bean;

import java.util.Objects;

/**
 * One option of the exam-date picker, built locally from a date string. Equal names make equal
 * beans, so a list can skip duplicates with contains().
 */
public class CardBean {
    private String name;

    public CardBean(String name) {
        this.name = name;
    }

    /**
     * The text the picker shows.
     */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CardBean && Objects.equals(name, ((CardBean) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
