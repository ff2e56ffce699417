/*
 * A section row that is either a header or an item carrying one HomeWorkBean.DataBean.
 */
package com.brirevia.teacher.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HomeWorkSectionBean extends SectionEntity {
    private HomeWorkBean.DataBean homeWorkBeanData;
    /**
     * Public and separate from the DataBean's own id; it is 0 until assigned.
     */
    public int homeWorkId;

    public HomeWorkSectionBean(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public HomeWorkBean.DataBean getHomeWorkBeanData() {
        return homeWorkBeanData;
    }

    public void setHomeWorkBeanData(HomeWorkBean.DataBean homeWorkBeanData) {
        this.homeWorkBeanData = homeWorkBeanData;
    }
}
