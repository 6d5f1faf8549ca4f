/*
 * Prepares server HTML for display at screen width. A viewport tag and CSS that cap images, videos
 * and iframes at the screen width are put into the first head tag, or a full html/head/body page
 * is built around a fragment.
 */
package com.solveto.lebuy.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本详情处理
 */
public class HtmlUtil {

    /**
     * Matches an opening head tag with any attributes, in any letter case.
     */
    private static final Pattern HEAD_TAG = Pattern.compile("<head[^>]*>", Pattern.CASE_INSENSITIVE);

    // 适配屏幕宽度：图片、视频不超过屏宽，高度按比例
    private static final String ADAPT_HEAD =
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                    + "<style>img,video,iframe{max-width:100% !important;height:auto !important;}"
                    + "body{margin:0;padding:0;word-wrap:break-word;}</style>";

    /**
     * 给后台返回的详情 html 加上适配手机屏幕的头部，正文原样保留；null 视为空内容
     */
    public static String getNewContent(String htmltext) {
        String html = htmltext == null ? "" : htmltext;
        Matcher head = HEAD_TAG.matcher(html);
        // Only the first match counts. head.end() points just past its closing >, so the styles
        // become the first content of the head.
        if (head.find()) {
            // 已是完整页面，样式插到 <head> 里
            return html.substring(0, head.end()) + ADAPT_HEAD + html.substring(head.end());
        }
        // A null or empty input still yields a full page that holds only the header.
        return "<html><head>" + ADAPT_HEAD + "</head><body>" + html + "</body></html>";
    }
}
