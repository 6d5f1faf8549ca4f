/*
 * Holds the reply for one ad page: adv gives the text to read and advList the quiz that follows.
 * Each question row also carries two fields that the screen fills in while the user answers, so
 * the list doubles as view state. Every field is as the reply left it; the class checks nothing.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * An advertisement page: the ad itself and the questions asked after reading it.
 */
public class AdBean {
    private AdvBean adv;
    /**
     * Null when the reply carries no questions, so callers must check before iterating.
     */
    private List<AdvListBean> advList;

    public AdvBean getAdv() {
        return adv;
    }

    public void setAdv(AdvBean adv) {
        this.adv = adv;
    }

    public List<AdvListBean> getAdvList() {
        return advList;
    }

    public void setAdvList(List<AdvListBean> advList) {
        this.advList = advList;
    }

    /**
     * Title and HTML body of the ad.
     */
    public static class AdvBean {
        private String advTitle;
        private String advDetial;

        public String getAdvTitle() {
            return advTitle;
        }

        public void setAdvTitle(String advTitle) {
            this.advTitle = advTitle;
        }

        public String getAdvDetial() {
            return advDetial;
        }

        public void setAdvDetial(String advDetial) {
            this.advDetial = advDetial;
        }
    }

    /**
     * One question with its right and wrong answer. position and showThisItem are screen
     * state set by the app, not sent by the server.
     */
    public static class AdvListBean {
        private String advQuestions;
        /**
         * Each question holds exactly one right and one wrong answer String.
         */
        private String advRightAns;
        private String advWrongAns;
        /**
         * position stays 0 and showThisItem stays false until the screen sets them, since the
         * reply never fills them.
         */
        private int position;
        private boolean showThisItem;

        public String getAdvQuestions() {
            return advQuestions;
        }

        public void setAdvQuestions(String advQuestions) {
            this.advQuestions = advQuestions;
        }

        public String getAdvRightAns() {
            return advRightAns;
        }

        public void setAdvRightAns(String advRightAns) {
            this.advRightAns = advRightAns;
        }

        public String getAdvWrongAns() {
            return advWrongAns;
        }

        public void setAdvWrongAns(String advWrongAns) {
            this.advWrongAns = advWrongAns;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isShowThisItem() {
            return showThisItem;
        }

        public void setShowThisItem(boolean showThisItem) {
            this.showThisItem = showThisItem;
        }
    }
}
