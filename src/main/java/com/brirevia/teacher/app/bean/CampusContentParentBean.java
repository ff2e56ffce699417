/*
 * Groups CampusContentChildBean items under one typed section with a show_pic int flag.
 */
package com.brirevia.teacher.app.bean;

import java.util.List;

public class CampusContentParentBean {
    public String id;
    public String xytype;
    public String name_type ;
    public int show_pic  ;//1--有 0--无
    public List<CampusContentChildBean> content;
}
