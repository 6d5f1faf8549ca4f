/*
 * Carries the parameters one pay endpoint returns for a WeChat payment, so they can be passed on
 * together. The reply's code and message sit in the same flat object as the pay fields, so callers
 * read both the status and the parameters from one instance. Every value stays a string exactly as
 * received, with no checks and no conversion.
 */
package com.solveto.lebuy.bean;

/**
 * WeChat pay parameters returned by the pay endpoints, handed to PayUtils.wechatPay.
 * The key "package" is a Java keyword, so its field is packageValue behind getPackage/setPackage.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class WechatInfoBean<T> {
    /**
     * Kept as a string, like the code in TransactionRecordsBean, so callers compare it as text.
     */
    private String code;
    private String message;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Text rather than a number, so it is passed on exactly as it arrived, with no parsing.
     */
    private String timestamp;
    /**
     * Only getPackage and setPackage touch this field, so the accessor names, not the field name,
     * carry the key "package". Renaming either accessor would lose that mapping.
     */
    private String packageValue;
    private String sign;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackage() {
        return packageValue;
    }

    public void setPackage(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
