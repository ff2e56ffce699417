/*
 * Builds the device service endpoints by appending fixed paths to one base address, so every
 * endpoint follows whichever base is chosen when the class loads.
 */
package com.brirevia.teacher.app.constants;

/**
 * The default base has no trailing slash, which is why each path starts with one; a property value
 * that ends in a slash would produce a double slash. Path casing differs between endpoints, as in
 * /ter/GetTerId and /ter/geticcid, and is kept exactly as written.
 */
public class UrlDevices {

    /**
     * The base comes from the JVM system property school.devices when it is set, and from the
     * default otherwise. It is read once during class initialization, and every endpoint constant
     * is concatenated at that moment, so setting the property later has no effect.
     */
    public static final String BASE_LOCATION_URL = System.getProperty("school.devices", "http://v3api.map10000.com:97/api");

    /**
     * 获取指令列表
     * 请求地址：base_location_url + /order/getlist
     */
    public static final String GET_DEVICE_ORDER=BASE_LOCATION_URL+"/order/getlist";


    /**
     * 根据设备获取 TerID
     * 请求地址：base_location_url + /ter/GetTerId
     */
    public static final String GET_DEVICE_TERID=BASE_LOCATION_URL+"/ter/GetTerId";

    /**
     * 获取设备名称
     * 请求地址：base_location_url + /UserTer/GetTerDetails
     */
    public static final String GET_DEVICE_INFO=BASE_LOCATION_URL+"/UserTer/GetTerDetails";
    /**
     * 获取设备报警信息
     * 请求地址：base_location_url + /teralarm/getlist
     */
    public static final String GET_DEVICE_ALARM_INFO=BASE_LOCATION_URL+"/teralarm/getlist";


    /**
     * 获取设备亲情号码
     * 请求地址：base_location_url + /userattent/getFamilies
     */
    public static final String GET_DEVICE_FAMILY_NUMBER=BASE_LOCATION_URL+"/userattent/getFamilies";

    /**
     * 查询设备发送指令
     * 请求地址：base_location_url + /sendorder/post
     */
    public static final String SEND_DEVICE_ORDER=BASE_LOCATION_URL+"/sendorder/post";

    /**
     * 获取设备ICCID
     * 请求地址：base_location_url + /ter/geticcid
     */
    public static final String GET_DEVICE_ICCID=BASE_LOCATION_URL+"/ter/geticcid";

    /**
     * 查询最近设备状态
     * 请求地址：base_location_url + /car/getlastinfobatch
     */
    public static final String GET_DEVICE_LOCATION=BASE_LOCATION_URL+"/car/getlastinfobatch";

    /**
     * 查询历史轨迹
     * 请求地址：base_location_url + /track/gettrack
     */
    public static final String GET_TRACK=BASE_LOCATION_URL+"/track/gettrack";

    /**
     * 获取围栏列表
     * 请求地址：base_location_url + /TerFence/GetListByTerId
     */
    public static final String GET_DEVICE_RAIL_LIST=BASE_LOCATION_URL+"/TerFence/GetListByTerId";
    /**
     * 一键添加围栏
     * 请求地址：base_location_url + /fence/SaveOneKey
     */
    public static final String ADD_DEVICE_RAIL=BASE_LOCATION_URL+"/fence/SaveOneKey";
    /**
     * 删除围栏
     * 请求地址：base_location_url + /fence/delete
     */
    public static final String DEL_DEVICE_RAIL=BASE_LOCATION_URL+"/fence/delete";
    /**
     * 运动健康接口
     * 获取最近上报的设备基本数据信息（步数、卡路里、通话、爬高、微信运动步数、微信运动热量）
     * 请求地址：base_location_url + /car/getbaseinfobatch
     */
    public static final String GET_DEVICE_STATUS=BASE_LOCATION_URL+"/car/getbaseinfobatch";



}
