package com.branetra.jxf.commen;

/**
 * 用于App中的各种常量
 */

public class Paramas {
    /********网络请求参数相关*********/
    /**
     * 正式地址
     */
    public static final String FORMAL_URL = "http://app-server.example";

    /**
     * 调试地址
     */
    public static final String TEST_URL = "http://test-server.example/jxf";
    /**
     * Ends in "/", so relative paths below can be appended directly.
     */
    public static final String SERVICE_HEADER = "http://app-server.example/";
    /**
     * Same host without the trailing slash; whatever is appended must start with "/".
     */
    public static final String SERVICE_HEADER2 = "http://app-server.example";
    /**
     * MStringCallback passes a reply to its success listener only when "status" equals this value.
     */
    public static final int OK = 1;//服务器请求成功
    public static final int ERROR = 0;//服务器请求失败
    /**
     * A "status" of -1 makes MStringCallback show the login-expired toast.
     */
    public static final int LOFIN_ERROR = -1;//登录过期


    /*************配置相关****************/
    public static final String ISLOGIN = "islogin";
    /**
     * The string values here are storage keys, so changing one stops previously saved values from
     * being found under the new key.
     */
    public static final String ISMAIN = "ismain";
    public static final String KEY = "key";
    public static final String IS_RENZHENG = "attestation";
    public static final String UID = "user_id";
    public static final String USER_RANK = "user_rank";
    public static final String NAME = "name";
    public static final String PASSWORD = "password";

    //注册类型

    public static final int register_type = 1;


    /**
     * 用户id
     */
    public static final int uid = -1;

    /**
     * Settings key; renaming the value has the same effect as for the keys above.
     */
    public static final String CONFIGURATION = "configuration";

    public static final String BUSINESS = "business_state";
    public static final String CURTAG = "curTag";
    /**
     * Holds the literal text "null", which is useful when comparing against values the server
     * sends as that text.
     */
    public static final String NULL = "null";


    /**
     * 关于
     */
    public static final String about = "app.php/Index/about/";
    /**
     * 金额说明
     */
    public static final String discount_declare = "app.php/index/discount_declare/";
    /**
     * 类目
     */
    public static final String category = "app.php/Release/category/";
    /**
     * 登录
     */
    public static final String LOGIN = "app.php/Login/login";
    /**
     * 发布中的订单列表
     */
    public static final String goods_order_list = "app.php/member/goods_order_list";
    /**
     * 订单详情
     */
    public static final String goods_order_detail = "app.php/member/goods_order_detail";
    /**
     * 评论列表
     */
    public static final String commen = "app.php/Member/comments/";
    /**
     * 统计
     */
    public static final String ALL_STATISTICS = "app.php/Member/all_statistics";
    /**
     * Differs from ALL_STATISTICS only in the last path segment.
     */
    public static final String STATISTICS = "app.php/Member/statistics";
    /**
     * 用户收款说明
     */
    public static final String txDeclare = "app.php/index/txDeclare";
    /**
     * 用户协议
     */
    public static final String agreement = "app.php/index/agreement";
    /**
     * 意见反馈
     */
    public static final String feedback = "app.php/member/feedback";
    /**
     * 保存图片
     */
    public static final String save_goods_photo = "http://app-server.example/app.php/member/goodsphoto/";
    /**
     * 照片列表
     */
    public static final String get_goods_photo = "http://app-server.example/app.php/member/goodsPhotoList/";

    /**
     * 素材列表
     */
    public static final String material_list = "app.php/Material/material_list";
    /**
     * 素材详情
     */
    public static final String material_detail = "app.php/Material/material_detail";

    /**
     * 版本
     */
    public static final String VERSION = "app.php?s=/index/version";
}
