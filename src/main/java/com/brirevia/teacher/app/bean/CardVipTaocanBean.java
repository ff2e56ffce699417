package com.brirevia.teacher.app.bean;

/**
 * 会员套餐实体类
 */

public class CardVipTaocanBean {
}
