package com.solveto.lebuy;

/**
 * 全局常量
 */
public class GlobalConstants {

    /**
     * 微信支付结果：1 成功，0 取消（或还没有结果），-1 失败
     */
    public static int WECHATSTATUS = 0;
}
