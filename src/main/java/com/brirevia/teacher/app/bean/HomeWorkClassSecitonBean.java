/*
 * Lets a sectioned list hold either a header row or an item row carrying a
 * HomeWorkClassBean.DataBean.
 */
package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeWorkClassSecitonBean extends SectionEntity {
    private HomeWorkClassBean.DataBean homeWorkBeanData;

    /**
     * Sets only the header parts; the data item stays null until setHomeWorkBeanData.
     */
    public HomeWorkClassSecitonBean(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public HomeWorkClassBean.DataBean getHomeWorkBeanData() {
        return homeWorkBeanData;
    }

    public void setHomeWorkBeanData(HomeWorkClassBean.DataBean homeWorkBeanData) {
        this.homeWorkBeanData = homeWorkBeanData;
    }
}
