/*
 * Makes no requests of its own. Each method passes json unchanged to a LeagueBusinessController
 * call and returns that call's reply, so the body format and the failure value are those of that
 * class.
 */
package com.solveto.lebuy.controller;

/**
 * 联盟商家搜索, through LeagueBusinessController's calls.
 */
public class BusinessController {

    /**
     * 按距离排序, as LeagueBusinessController.getRenct asks it.
     */
    public static String list(String json) {
        return LeagueBusinessController.getRenct(json);
    }

    /**
     * 按评分排序, as LeagueBusinessController.getPraise asks it.
     */
    public static String listOrder(String json) {
        return LeagueBusinessController.getPraise(json);
    }
}
