package com.torvenor.travel.api;

/**
 * 一些H5页面链接
 */

public class TravelURL {
    /**
     * API服务接口的基础地址
     */
    public static final String API_BASE_PIAZZA_URL = "https://piazza.travelapp.example";

    /**
     * 退票改签政策
     */
    public static final String API_H5_REFUND_CHANGE_DESC_URL = "http://resource.travelapp.example/static/h5_tour/refundChange.html?";

    /**
     * 注册代码的H5页面。
     */
    public static final String VISIT_HY_URL= "https://resource.travelapp-share.example/static/register/share.html?shareurl=";

    /**
     * 邀请人的星力
     */
    public static final String XLJANESEE = "https://resource.travelapp-share.example/static/register/xinglijianjie.html";

    /**
     * 我的星力
     */
    public static final String MYXL = "https://resource.travelapp-share.example/static/register/myxl.html";

    /**
     * 简介页面
     */
    public static final String XNBJANESEE = "https://resource.travelapp-share.example/static/register/baojianjie.html";

    /**
     * 个人页面
     */
    public static final String MYXNB = "https://resource.travelapp-share.example/static/register/mybao.html";

    /**
     * 登陆用户协议
     */
    public static final String LOGINAGREEMENT = "https://resource.travelapp.example/static/h5_tour/app_xieyi/index.html";

    /**
     * 查看互动消息汇总
     */
    public static final String INTERACTIVE_MESSAGE ="https://resource.travelapp.example/static/guangchang/message.html?appHref=1";

    /**
     * 集卡活动页面
     */
    public static final String CARD_COLLECTING = "https://resource.travelapp.example/static/activity/activity_0827/index1.html?appHref=1";

    /**
     * 我的第一页。
     */
    public static final String DY_MYSELF ="https://resource.travelapp.example/static/guangchang/myself.html?appHref=1";

    /**
     * 公版溜达广场跳转
     */
    public static final String SQUARE_ENTRACE = "https://resource.travelapp.example/static/guangchang/index.html?appHref=1";

    /**
     * 星力任务界面
     */
    public static final String STARTPOWER_TASK = "https://resource.travelapp.example/static/starPower/task.html?appHref=1";

    /**
     * 星力任务说明
     */
    public static final String TASKINSTRUCTION = "https://resource.travelapp.example/static/starPower/taskInstruction.html";
}
