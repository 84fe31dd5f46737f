/*
 * Integer result codes shared by the SDK drivers. 0 is success, and most failures are negative,
 * grouped by module: -1000s general, -1100s magnetic stripe, -1200s contact and memory cards,
 * -1300s RF, -1400s printer, -1500s PIN pad. Some values appear in more than one group, so a code
 * alone does not always show which module produced it. The install codes at the end match the
 * return values Silence documents.
 */
package com.fentavel.sdk;

public class SdkResult {
    /**
     * Droid Result Define .
     */

    public static final int SDK_OK = 0;//执行成功
    /**
     * SDK_TIMEOUT is also what the scanner read loops return when the wait ends without data.
     */
    public static final int SDK_ERROR = -1001;//通用错误
    public static final int SDK_PARAMERR = -1002;//参数错误
    public static final int SDK_TIMEOUT = -1003;//执行超时
    public static final int SDK_RECV_DATA_ERROR = -1004;//接收数据错误

    /**
     * These small negatives sit outside the -1000 blocks used by the module groups.
     */
    public static final int SDK_NO_SIGNATURE = -2;//没有传安装APK的签名字串
    public static final int SDK_SIGNATURE_ERROR = -3;//传入的安装包的签名字串与本机为更新时的不对应


    /*------------------- SDK_MAG_ERROR ---------------------*/

    public static final int SDK_MAG_BASE_ERR = -1100;//通用错误
    public static final int SDK_MAG_ERROR = -1101;//通用错误
    public static final int SDK_MAG_PARAM_ERROR = -1102;//用户参数错误
    public static final int SDK_MAG_NO_BRUSH = -1103;//用户未刷卡

    /*------------------- SDK_Sle4442 ---------------------*/

    public static final int SDK_SLE4442_BASE_ERR = -1200;//通用错误
    public static final int SDK_SLE4442_ERROR = -1201;//通用错误
    public static final int SDK_SLE4442_PARAM_ERROR = -1202;//用户参数错误
    public static final int SDK_SLE4442_NO_CARD = -1203;//4442卡不存在

    /**
     * The IC card codes reuse the SLE4442 values -1200 to -1203, so -1202 means a parameter error
     * for either card type; the caller must know which driver returned it.
     */
    public static final int SDK_ICC_BASE_ERR = -1200;//通用错误
    public static final int SDK_ICC_ERROR = -1201;//通用错误
    public static final int SDK_ICC_PARAM_ERROR = -1202;//用户参数错误
    public static final int SDK_ICC_NO_CARD = -1203;//IC卡不存在
    public static final int SDK_ICC_NO_RESP = -1204;// 卡无应答
    public static final int SDK_ICC_COMM_ERR = -1205;// 通讯错误（卡与终端通讯出错）
    public static final int SDK_ICC_RESP_ERR = -1206;// IC 卡响应错误（对卡返回的数据进行处理时出错）
    public static final int SDK_ICC_NO_POWER_ON = -1207;// IC卡已取消对卡片上电，操作异常

    /**
     * Three SLE4442 constants share -1369, so a write error, a password change error and an
     * address/data count mismatch cannot be told apart by value.
     */
    public static final int SDK_SLE4442_WRITE_ERR = -1369;//写卡错误
    public static final int SDK_SLE4442_CHANGE_KEY_ERR = -1369;//修改密码错误
    public static final int SDK_SLE4442_ADDR_DATA_DIFF_ERR = -1369;//写卡的地址和数据个数不符
    public static final int SDK_SLE4442_DETECT_ERR = -1376;//卡类型错误
    public static final int SDK_SLE4442_KEY_ERR = -1377;//密码错误
    public static final int SDK_SLE4442_KEY_NO_COUNT = -1378;//密码次数耗尽


    /*------------------- SDK_Sle4428 ---------------------*/
    public static final int SDK_SLE4428_BASE_ERR = -1200;//通用错误
    /**
     * SLE4428 reuses -1200 to -1203 and the -1369 write code, but its own type, password and
     * change-password codes (-1379 to -1382) differ from the SLE4442 ones (-1376 to -1378).
     */
    public static final int SDK_SLE4428_ERROR = -1201;//通用错误
    public static final int SDK_SLE4428_PARAM_ERROR = -1202;//用户参数错误
    public static final int SDK_SLE4428_NO_CARD = -1203;//4428卡不存在
    public static final int SDK_SLE4428_WRITE_ERR = -1369;//写卡错误
    public static final int SDK_SLE4428_WRITE_PRO_ERR = -1370;//写保护错误
    public static final int SDK_SLE4428_DETECT_ERR = -1379;//卡类型错
    public static final int SDK_SLE4428_KEY_ERR = -1380;//密码错误
    public static final int SDK_SLE4428_KEY_NO_COUNT = -1381;//密码次数耗尽
    public static final int SDK_SLE4428_CHANGE_KEY_ERR = -1382;//修改密码错误

    /*------------------- SDK_RC522(4) ---------------------*/
    public static final int SDK_RF_BASE_ERR = -1300;//通用错误
    /**
     * The memory card codes -1369 to -1382 fall numerically in the -1300s, so a value in that
     * range is not always an RF error.
     */
    public static final int SDK_RF_ERROR = -1301;//通用错误
    public static final int SDK_RF_PARAM_ERROR = -1302;//用户参数错误
    public static final int SDK_RF_ERR_NOCARD = -1303;//射频卡不存在
    public static final int SDK_RF_ERR_CARD_CONFLICT = -1304;   /* 存在防冲突 */
    public static final int SDK_RF_TIME_OUT = -1305;		    /* 超时，过卡离开后返回 */
    public static final int SDK_RF_PROTOCOL_ERROR = -1306;		/* 协议错误 */
    public static final int SDK_RF_TRANSMISSION_ERROR = -1307;	/* 数据传输错误 */

/*------------------- SDK_PRINT ---------------------*/

    public static final int SDK_PRN_BASE_ERR = -1400;//通用错误
    public static final int SDK_PRN_ERROR = -1401;//通用错误
    public static final int SDK_PRN_PARAM_ERROR = -1402;//打印参数错误
    /**
     * -1403 to -1406 report printer states (no paper, fault, overheated, busy), not caller
     * mistakes.
     */
    public static final int SDK_PRN_STATUS_PAPEROUT = -1403;//缺纸状态不允许
    public static final int SDK_PRN_STATUS_FAULT = -1404;//打印机故障
    public static final int SDK_PRN_STATUS_TOOHEAT = -1405;//打印机太热
    public static final int SDK_PRN_STATUS_PRINTING = -1406;//打印机工作中

    /*------------------- SDK_PAD ---------------------*/
    public static final int SDK_PAD_BASE_ERR = -1500;//通用错误
    /**
     * The PIN pad codes are not contiguous: -1510 to -1517, then -1524, -1546 and -1560.
     */
    public static final int SDK_PAD_ERR_NOPIN = -1510;//用户未输入密码
    public static final int SDK_PAD_ERR_CANCEL = -1511;//用户按下取消
    public static final int SDK_PAD_ERR_TIMEOUT = -1512;//用户输入密码超时
    public static final int SDK_PAD_ERR_NEED_WAIT = -1513;//间隔太短,需等待
    public static final int SDK_PAD_ERR_DUPLI_KEY = -1514;//密钥重复
    public static final int SDK_PAD_ERR_INVALID_INDEX = -1515;//主密钥索引非法
    public static final int SDK_PAD_ERR_NOTSET_KEY = -1516;//此密钥未设置
    public static final int SDK_PAD_ERR_EXCEPTION = -1517;//未过活体指纹模块

    /**
     * Different from SDK_PAD_ERR_TIMEOUT (-1512) despite the same description, so checks for a PIN
     * timeout must test both values.
     */
    public static final int SDK_PAD_TIMEOUT = -1560;//用户输入密码超时
    public static final int SDK_PAD_WAIT_INPUT = -1546;//等待用户输入PIN
    public static final int SDK_PAD_INPUT_CANCEL = -1524;//用户取消输入PIN

    /**
     * Install codes mirror Silence's runInstall and queryInstallStatus returns. The failure code
     * is -1, not SDK_ERROR (-1001), success shares 0 with SDK_OK, and 1000 is the only positive
     * value that is not "installing".
     */
    public static final int SDK_INSTALL_ERROR = -1;//安装失败
    public static final int SDK_INSTALLING = 1;//安装监听中
    public static final int SDK_INSTALL_SUCCESS = 0;//安装成功
    public static final int SDK_INSTALL_NONE = 1000;//没有结果或没有安装过
}
