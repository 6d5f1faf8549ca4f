/*
 * Carries an image captcha: decoding the captcha string from Base64 gives the PNG bytes to
 * display, and captchaId travels with the user's answer.
 */
package com.solveto.lebuy.bean;

/**
 * Image captcha from /pubapi/captcha/0: the picture as a Base64 PNG string, and the id the
 * answer is sent back with to sendCode.
 */
public class ImgCodeBean {
    private String captcha; //Base64 编码的 PNG 图片
    private String captchaId; //验证码编号

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
