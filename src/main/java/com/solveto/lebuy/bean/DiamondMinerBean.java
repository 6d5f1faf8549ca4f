/*
 * Models one page of miners: records holds the rows, and total, size and current describe the
 * paging. Each RecordsBean mixes goods data (name, image, remaining count, remake) with per-user
 * data (userId, state, times), so which fields are filled depends on which list the page came
 * from. Two identifiers travel separately: the String id for the goods record and the long
 * diamonyId for the miner itself.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * One page of miners (矿机), either the goods on sale or the miners a user owns. total is the
 * record count the callers page against, ten to a page.
 */
public class DiamondMinerBean {
    private List<RecordsBean> records;
    /**
     * At ten to a page, total 23 needs pages 1, 2 and 3, since 23 / 10 rounds up to 3; total 0
     * means no pages.
     */
    private int total;
    private int size;
    private int current;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * One miner. id names the goods record (sent on as a String extra), diamonyId the miner used
     * when collecting diamonds; diamonyType is 1, 2 or 3 and diamonyState 1 in use, 3 expired.
     */
    public static class RecordsBean {
        private String id;
        /**
         * A long, so it holds ids past the int range; a missing key reads 0.
         */
        private long diamonyId;//矿机id
        /**
         * Only 1, 2 and 3 are named by the class comment. A missing key reads 0, which matches
         * none of them.
         */
        private int diamonyType;//矿机类型
        /**
         * Only 1 and 3 are named. A 0 from a missing key, or any other code, matches neither in
         * use nor expired.
         */
        private int diamonyState;//矿机状态
        private String diamondName;//名称
        private String diamondImg;//图片
        /**
         * An int count; a missing key reads 0, the same as none left.
         */
        private int number;//剩余台数
        private String remake;//说明
        private String userId;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getDiamonyId() {
            return diamonyId;
        }

        public void setDiamonyId(long diamonyId) {
            this.diamonyId = diamonyId;
        }

        public int getDiamonyType() {
            return diamonyType;
        }

        public void setDiamonyType(int diamonyType) {
            this.diamonyType = diamonyType;
        }

        public int getDiamonyState() {
            return diamonyState;
        }

        public void setDiamonyState(int diamonyState) {
            this.diamonyState = diamonyState;
        }

        public String getDiamondName() {
            return diamondName;
        }

        public void setDiamondName(String diamondName) {
            this.diamondName = diamondName;
        }

        public String getDiamondImg() {
            return diamondImg;
        }

        public void setDiamondImg(String diamondImg) {
            this.diamondImg = diamondImg;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getRemake() {
            return remake;
        }

        public void setRemake(String remake) {
            this.remake = remake;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
