/*
 * Holds the backend address and the request paths the app uses, grouped by feature under the
 * Chinese section headings. Each path constant starts with a slash and has no host, so it only
 * forms a full address once joined with a host such as BASE_URL; WEATHER is the one entry that is
 * already a full address. The class has only static constants and no behavior. Several groups
 * reuse the same controller prefix, so many constants differ only in their last segment.
 */
package com.brivavio.agricultureyaxi.constant;

public class ApiService {
    /**
     * Ends with a port and no trailing slash, so joining it with any slash-led path below gives
     * exactly one slash at the join, e.g. BASE_URL + LOGIN.
     */
    public static final String BASE_URL = "https://server.example:8084";

    //****************************        token          **********************************

    public static final String LOGIN = "/person/login"; //登陆

    //***************************        公用           ************************************

    public static final String PREVIRE_URL = "/camera/getCameraPreviewURL";
    /**
     * A full address with its own scheme and host, unlike the other paths here, so it must not be
     * prefixed with BASE_URL.
     */
    public static final String WEATHER = "https://way.jd.com/he/freeweather";

    //****************************     设备        **************************************


    public static final String EQUIPMENT_LIST = "/equipmentInfo/findEquipmentInfoList"; //设备列表
    public static final String HISTORY_LIST = "/dataInfo/findAppDataInfoList";  //历史数据
    /**
     * Like PEST_SECIESLIST, PEST_PIC, AUTO_INDENTIFICATE and RTU_LIST, this path sits under
     * /hydrology, whereas the insect endpoints in the next group use prefixes such as
     * /insectPicture without it.
     */
    public static final String DELETE_PIC = "/hydrology/pictureInfo/delPlantPic"; //放虫图片删除
    public static final String CARMERA_PIC_LIST = "/cameraPicture/getOneCameraPictureList"; //根据虫情设备获取放虫图
    public static final String PEST_SECIESLIST = "/hydrology/pestSpecies/findPestSpeciesList";  //虫情图鉴 模糊查询
    public static final String PEST_PIC = "/hydrology/pictureInfo/getPictureInfoList"; //防治昆虫根据设备查询histryList

    //*****************************    新接口    ******************************************
    //虫情相关
    public static final String PICTURE_RECOGNITION = "/insectPicture/pictureRecognition";  //识虫识别
    public static final String GET_DEVICE_STATE = "/equipmentInfo/findEquipmentInfoAndAlarmCount"; //获取虫情设备状态
    public static final String GET_LIST_BY_PARAM = "/insectCamera/getInsectCameraList"; //搜索设备
    public static final String GET_INSECT_PIC_LIST = "/insectPicture/getInsectPictureList"; //根据设备ID获取功放虫图
    /**
     * A different deletion path from DELETE_PIC, under a different controller, so using one in
     * place of the other reaches a different server endpoint.
     */
    public static final String PICTURE_DEL = "/insectPicture/deleteInsectPicture"; //删除昆虫图片
    public static final String OWN_PIC_LIST = "/ownInsectPicture/getOwnInsectPictureList"; //防治昆虫列表
    public static final String GET_LIST_OWN_INSECE = "/ownInsectEquipment/getOwnInsectEquipmentList"; //获取防治昆虫设备列表

    //建档相关
    public static final String UP_LOAD_FILE = "/file/uploadFile";//上传文件
    /**
     * Apart from UP_LOAD_FILE, each constant in this group names a save or add path rather than a
     * query.
     */
    public static final String SAVE_SALE = "/sale/saveSale"; //保存农作物
    public static final String ADD_WATER = "/irrigation/saveIrrigation";    //保存浇水
    public static final String ADD_FERTILIZER = "/fertilizer/saveFertilizer";   //保存施肥
    public static final String ADD_DISEASE = "/disease/saveDisease"; //添加病害
    public static final String ADD_PEST = "/insectPest/saveInsectPest"; //添加虫害
    public static final String ADD_PLANT = "/plant/addPlant";//添加作物

    //采收相关
    public static final String EXPEND_LIST = "/expendRecord/getExpendRecordList";   //获取耗材表列表
    public static final String RECOVER_LIST = "/recovery/getRecoveryList";  //获取采收记录列表
    /**
     * Uses the same /recovery controller as RECOVER_LIST; the list path and the save path differ
     * only in the last segment.
     */
    public static final String ADD_RECOVERY = "/recovery/saveRecovery"; //保存采收

    //土地管理
    public static final String LANG_LIST = "/landBlock/getLandBlockList";   //获取地块列表
    /**
     * Together with the neighbouring constants this covers list, get by id, save, delete and
     * update on /landBlock.
     */
    public static final String LAND_DETAIL = "/landBlock/getLandBlockById";//获取地块详情
    public static final String ADD_LAND = "/landBlock/saveLandBlock";   //添加地块
    public static final String DELETE_LAND = "/landBlock/deleteLandBlock";  //删除地块
    public static final String UPDATE_LAND = "/landBlock/updateLandBlock";  //修改地块
    /**
     * Sits in the land group but points at the /dictionaries controller, not /landBlock.
     */
    public static final String DICTIONARY_LIST = "/dictionaries/getDictionariesList";  //获取字典表

    //文化管理
    public static final String KOWNLEGE_PAGE = "/knowledge/getKnowledgePage";
    public static final String KOWNLEGE_RESPONSE_LIST = "/knowledge/getKnowledgeResponseList";

    //采购管理
    public static final String SEED_LIST = "/seed/getSeedList"; //获取种子列表
    /**
     * The two /replyInfo paths sit in the purchase group, though the last three constants of the
     * group use the /purchaseRecord controller instead.
     */
    public static final String SAVE_REPLY = "/replyInfo/saveReplyInfo";
    public static final String LIST_REPLY = "/replyInfo/getReplyInfoList";
    public static final String DELETE_PURCHASE_RECORD = "/purchaseRecord/deletePurchaseRecord";
    public static final String ADD_PURCHASE_RECORD = "/purchaseRecord/savePurchaseRecord";
    public static final String PURCHASE_RECORD = "/purchaseRecord/getPurchaseRecordList";

    //问答问题管理
    public static final String EXPER_LIST = "/expertInfo/getExpertInfoList"; //获取专家列表
    public static final String EXPER_PROBLEM = "/problemInfo/getProblemInfoResponseList"; //获取问答问题列表
    public static final String SAVE_PROBLEM = "/problemInfo/saveProblemInfo"; //提交问答问题

    //消息管理
    public static final String getMessagePage = "/index/getMessagePage"; //获取消息列表
    public static final String deleteAlarmList = "/index/deleteAlarmList"; //删除报警信息
    public static final String deleteNoticeList = "/notice/deleteNoticeList"; //删除公告信息
    //机械管理
    public static final String MACHINE_LIST = "/Machining/getMachiningList"; //根据土地ID获取机械关联列表
    /**
     * The name starts with UPDATE, but the path ends in saveMachining.
     */
    public static final String UPDATE_MACHINE = "/Machining/saveMachining"; //土地和机器相关联

    //操作记录
    public static final String EQU_OPERATELOG = "/equOperationLog/getEquOperationLogPage";//设备操作记录
    public static final String PERSON_OPERATELOG = "/personOperationLog/getPersonOperateLogList";//人员操作记录
    //植保相关
    public static final String AUTO_INDENTIFICATE = "/hydrology/pictureInfo/autoIdentification";  //上传图片
    /**
     * Grouped under plant protection, yet it shares the /person controller with LOGIN.
     */
    public static final String UPDATE_PWD = "/person/updatePersonPassword"; //修改密码

//**************************************** 控制端口 *********************************************
    public static final String FINDNEWEST = "/dataInfo/findNewest"; //最新数据
    public static final String FIND_REGISTER = "/dataInfo/findRegisterInfoTimePart"; //查询注册信息
    public static final String UPDATE_MODEL = "/registerInfo/updateRegisterSwitchModel"; //修改注册信息
    public static final String SEND_OUT = "/dataInfo/manualSendOut";
    /**
     * Differs from SEND_OUT only by the trailing Data in the method segment; both live under
     * /dataInfo.
     */
    public static final String SEND_OUT_DATA = "/dataInfo/manualSendOutData";
    public static final String CHART_INFO = "/dataInfo/findDataInfoChart";
    public static final String FIND_DTU_INFO = "/dtuInfo/findDtuInfo";
    public static final String DEVICE_CAPACITY = "/deviceInfo/getDeviceCapacity";

//**************************************** 鸟视 **********************************************
    public static final String CAMREA_TYPE_LIST = "/cameraType/getCameraTypeList";
    public static final String RTU_LIST = "/hydrology/rtuInfo/getRtuInfoList";  //获取rtu设备列表
    public static final String REGISTER_INFO = "/registerInfo/findRegisterInfoList";
    public static final String VIDEO_LIST = "/cameraInfo/getAppResultEzOpen";   //获取视频列表 数据是按照播放流程到最后的数据格式
    /**
     * Uses the /camera controller, the same one as PREVIRE_URL, while VIDEO_LIST uses /cameraInfo.
     */
    public static final String VIDEO_LIST_NEW = "/camera/getVideoStreamList";
    /**
     * Holds exactly the same path string as EQUIPMENT_LIST, so both constants reach the same
     * endpoint.
     */
    public static final String EQUNIFY_LIST = "/equipmentInfo/findEquipmentInfoList";
    //报警列表
    public static final String WARNING_LIST = "/alarm/findAlarmReportList";

    //拍照及照片管理
    public static final String PHOTO_TAKE = "/snapshots/manualPhotography";
    public static final String PHOTO_LIST = "/snapshots/findSnapshotsByUserIdList";
    /**
     * Deletes a list of snapshots; PHOTO_DELETE_SINGLE below targets the single-item path on the
     * same /snapshots controller.
     */
    public static final String PHOTO_DELETE = "/snapshots/deleteSnapshotsList";
    public static final String PHOTO_DELETE_SINGLE = "/snapshots/deleteSnapshots";

    //植保相关
    public static final String getCQ8BugList = "/aReportSituation/getCQ8AppBugList"; //根据设备ID获取CQ8虫情上报数据列表
    /**
     * Shares the /aReportSituation controller with getCQ8BugList; that one returns the data list
     * and this one the chart data.
     */
    public static final String getCQ8BugStatisticsChart = "/aReportSituation/getCQ8BugStatisticsChart"; //根据设备ID获取CQ8虫情上报数据折线统计图信息

    /**
     * The paths below span four controllers: /spore, /recognitionNum, /sporeEquipment and
     * /cqBugEquipment.
     */
    public static final String getSporeDataAIByDO = "/spore/getSporeDataAIByDO"; //根据inatId和uuid孢子仪AI识别info表 实时均值
    public static final String getRecognitionNumList = "/recognitionNum/getRecognitionNumList"; //孢子仪识别数
    public static final String getSporeEquipmentList = "/sporeEquipment/getSporeEquipmentList"; //根据设备ID获取动盒ID信息表
    public static final String getCqBugEquipmentList = "/cqBugEquipment/getCqBugEquipmentList"; //获取所有cq8设备信息表

    /**
     * With getRecognitionNumList, these give list, save, update and delete on the same
     * /recognitionNum controller.
     */
    public static final String saveRecognitionNum = "/recognitionNum/saveRecognitionNum"; //新增孢子仪识别数
    public static final String updateRecognitionNum = "/recognitionNum/updateRecognitionNum"; //修改孢子仪识别数
    public static final String deleteRecognitionNum = "/recognitionNum/deleteRecognitionNum"; //删除孢子仪识别数
}
