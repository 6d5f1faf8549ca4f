/*
 * Carries a single comment's text, star rating and up to four picture fields, with no id, date or
 * reply.
 */
package com.solveto.lebuy.bean;

/**
 * A buyer's comment on a store order, as shown to the store owner.
 */
public class CommentResultBean {
    /**
     * Null when the comment key is absent.
     */
    private String comment;
    /**
     * Reads 0.0f when the key is missing, which cannot be told apart from a real zero rating.
     */
    private float commStar; // given to a rating view
    /**
     * The slots are independent fields, and any of them may be null, so each is tested before use.
     */
    private String commPic1;
    private String commPic2;
    private String commPic3;
    private String commPic4;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public float getCommStar() {
        return commStar;
    }

    public void setCommStar(float commStar) {
        this.commStar = commStar;
    }

    public String getCommPic1() {
        return commPic1;
    }

    public void setCommPic1(String commPic1) {
        this.commPic1 = commPic1;
    }

    public String getCommPic2() {
        return commPic2;
    }

    public void setCommPic2(String commPic2) {
        this.commPic2 = commPic2;
    }

    public String getCommPic3() {
        return commPic3;
    }

    public void setCommPic3(String commPic3) {
        this.commPic3 = commPic3;
    }

    public String getCommPic4() {
        return commPic4;
    }

    public void setCommPic4(String commPic4) {
        this.commPic4 = commPic4;
    }
}
