/*
 * Collects the string keys that tag event-bus messages, so a sender and a receiver refer to one
 * shared constant instead of retyping the value.
 */
package com.brivavio.agricultureyaxi.constant;

public class EventBusKey {
    public static final String REFRESH_DEVICE_LIST = "refresh_device_list";
    public static final String PHOTO_MANAGE = "photo_manage";
    public static final String REFRESH_ZHUI_SU_LIST = "refresh_zhui_su_list";   //刷新追溯列表
    public static final String TAKE_PHOTO_REFRESH = "refresh_take_photo"; //拍照成功后的标志
    public static final String SEED_NAME = "seed_name";
    /**
     * The value is spelled purchase_recode, so any code that compares raw strings must use that
     * spelling, not purchase_record.
     */
    public static final String PURCHASE_RECORD = "purchase_recode";
    public static final String CHOOSE_SEED_DATA = "choose_seed_data";
    public static final String REFRESH_LAND_DETAIL = "refresh_land_detail";
    public static final String EXPER_PROBLEM = "expertProblem";
}
