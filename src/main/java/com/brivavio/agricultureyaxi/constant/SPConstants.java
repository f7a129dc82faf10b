package com.brivavio.agricultureyaxi.constant;

/**
 * Keys for stored user values. Changing a value loses access to anything already saved under the
 * old key.
 */
public class SPConstants {
    //存储用英文名 toekn
    public static final String TOKEN = "token";
    //保存名字   name
    public static final String NAME = "name";
    //保存用户名字  user_name
    public static final String USERNAME = "user_name";
    //保存密码     pwd
    public static final String PWD = "pwd";
    //是否是sb8
    public static final String HAS_SCREEN ="has_screen";
    //用户城市 city
    public static final String CITY = "city";
    //设置 shared name
    public static final String SETTING = "setting";
    //语言 language
    public static final String LANGUAGE = "language";
    //用户id
    public static final String USER_ID = "userId";
    //userTop
    public static final String USER_TOP = "userTop";

    //user_level
    public static final String USER_LEVEL = "user_level";

    //user_adress
    public static final String USER_ADDRESS = "user_address";

    /**二维码扫描返回结果*/
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
}
