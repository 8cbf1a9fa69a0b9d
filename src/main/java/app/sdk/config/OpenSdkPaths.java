package app.sdk.config;

import java.io.File;

/**
 * SDK 配置常量
 */
public final class OpenSdkPaths {

    /** SDK 目录：tencent/mobileqq/opensdk */
    public static final String SDK_DIR = "tencent"
            + File.separator + "mobileqq"
            + File.separator + "opensdk";

    /** 临时文件目录名 */
    public static final String TEMP_DIR_NAME = "tmp";

    /** 恢复横屏的配置键 */
    public static final String RESTORE_LANDSCAPE_DIALOG_KEY = "key_restore_landscape";
}
