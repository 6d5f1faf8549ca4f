/*
 * Wraps the public account endpoints (login, SMS code, captcha image, registration and password
 * reset) and one signed-in pay-password check. Each method sends the caller's values as request
 * parameters, blocks until the body is read, and returns it as text, or null on IOException. No
 * values are checked or transformed before sending, so validation such as matching passwords is
 * left to the caller or the server.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

public class LoginAndRegisterController {
    /**
     * mobile and pwd are sent as POST form fields exactly as supplied, with no processing here.
     */
    public static String login(String mobile, String pwd){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/webUser/loginUser")
                    .params("mobile",mobile)
                    .params("pwd",pwd)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    //获取验证码
    public static String sendCode(String mobile,String smsType){
        // The two-argument form leaves the captcha fields out of the request entirely.
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/webUser/sendCode")
                    .params("mobile",mobile)
                    .params("smsType",smsType)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Same endpoint as the two-argument form, with code and captchaId added as form fields.
     */
    public static String sendCode(String mobile, String smsType, String code, String captchaId){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/webUser/sendCode")
                    .params("mobile",mobile)
                    .params("smsType",smsType)
                    .params("code",code)
                    .params("captchaId",captchaId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取验证码图片
    public static String getCodeImg(){
        // A plain GET with no parameters; the reply is returned as text, not as bytes.
        try {
            return OkGo.<String>get("https://api.shop-backend.example"+ "/rhzt/pubapi/captcha/0")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
    //注册
    public  static String register(String img, String mobile, String mobileCode, String pwd,
                                      String regSource, String cpwd, String firstCode){
        // Sends pwd and cpwd side by side; nothing here compares them or checks any other field.
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/webUser/regUser")
                    .params("img",img)
                    .params("mobile",mobile)
                    .params("mobileCode",mobileCode)
                    .params("pwd",pwd)
                    .params("regSource",regSource)
                    .params("cpwd",cpwd)
                    .params("firstCode",firstCode)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    //忘记密码
    public static String forgetPwd(String mobile, String mobileCode, String pwd, String cpwd){
        // Sends the same pwd/cpwd pair as register, together with the SMS mobileCode, to the
        // backPwd path.
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/webUser/backPwd")
                    .params("mobile",mobile)
                    .params("mobileCode",mobileCode)
                    .params("pwd",pwd)
                    .params("cpwd",cpwd)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //验证支付密码
    public static String checkPayPsw(String userId,String tokenId, String pwd){
        // The only webapi call in this class: userId and tokenId travel as form fields alongside
        // pwd.
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/webapi/webUser/checkPayPwd")
                    .params("userId",userId)
                    .params("tokenId",tokenId)
                    .params("pwd",pwd)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
