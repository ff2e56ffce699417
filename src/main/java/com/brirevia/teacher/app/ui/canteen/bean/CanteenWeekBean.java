/*
 * Holds a map of WeekBean lists keyed by string; WeekBean is the element type that
 * CanteenViewModel loads and CanteenWeekDialog shows, where its id is handed back on confirm and
 * its week text is displayed after trimming.
 */
package com.brirevia.teacher.app.ui.canteen.bean;

import java.util.List;
import java.util.Map;

public class CanteenWeekBean {
    private Map<String, List<WeekBean>> mapBean;

    public Map<String, List<WeekBean>> getMapBean() {
        return mapBean;
    }

    public void setMapBean(Map<String, List<WeekBean>> mapBean) {
        this.mapBean = mapBean;
    }

    public static class WeekBean {
        private int id;
        private String week;

        public int getId() {
            return id;
        }

        public String getWeek() {
            return week;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
