/*
 * Models a goods-comment reply with one class used at two levels: the outer object uses total and
 * data, and each element of data uses the commenter and comment fields. Fields the current level
 * does not fill stay at their defaults. On the page, commentData and the picture fields are null;
 * on a row, total is 0 and data is null. A row reader goes getData, then getCommentData on each
 * element for the stars, date and text.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A goods comment. The same class is used for the page (total, data) and for its rows.
 */
public class ComBean {
    /**
     * An int, so a missing key reads 0 and cannot be told apart from an empty result.
     */
    private int total;
    private List<ComBean> data;
    private String commentPic; // avatar of the commenter
    private String commentMobile;
    private CommentDataBean commentData;
    /**
     * The four picture slots are separate fields, not a list, so each is read and checked for null
     * on its own.
     */
    private String commPic1;
    private String commPic2;
    private String commPic3;
    private String commPic4;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ComBean> getData() {
        return data;
    }

    public void setData(List<ComBean> data) {
        this.data = data;
    }

    public String getCommentPic() {
        return commentPic;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    public String getCommentMobile() {
        return commentMobile;
    }

    public void setCommentMobile(String commentMobile) {
        this.commentMobile = commentMobile;
    }

    public CommentDataBean getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentDataBean commentData) {
        this.commentData = commentData;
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

    /**
     * Stars, date and text of the comment.
     */
    public static class CommentDataBean {
        /**
         * A missing key leaves the float default 0.0f, which a reader sees as a zero-star rating.
         */
        private float commStar; // given to a rating view
        private String createTime;
        private String comment;

        public float getCommStar() {
            return commStar;
        }

        public void setCommStar(float commStar) {
            this.commStar = commStar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
