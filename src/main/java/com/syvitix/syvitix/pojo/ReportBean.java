/*
 * Holds a list of check items, each with a code, a display name, a pass flag, a score and a fault
 * text; the list is null until set.
 */
package com.syvitix.syvitix.pojo;

import java.util.List;

public class ReportBean {

    private List<ExaminationlistBean> examinationlist;

    public List<ExaminationlistBean> getExaminationlist() {
        return examinationlist;
    }

    public void setExaminationlist(List<ExaminationlistBean> examinationlist) {
        this.examinationlist = examinationlist;
    }

    public static class ExaminationlistBean {
        /**
         * itemCode : POWER_SUPPLY_SYSTEM
         * itemName : 电池电量
         * state : false
         * score : 15
         * fault : 电量低于20%，请及时充电
         */

        private String itemCode;
        private String itemName;
        /**
         * false means the item failed; its score is then taken off the 100 of the check.
         */
        private boolean state;
        /**
         * By the rule in the note on state, failed items scoring 15 and 10 would leave 100 - 15 -
         * 10 = 75; nothing in this class does that subtraction.
         */
        private int score;
        /**
         * Text shown for a failed item, as in the sample above; nothing here ties it to state.
         */
        private String fault;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * A primitive boolean defaults to false, so an item whose state was never set reads as
         * failed.
         */
        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getFault() {
            return fault;
        }

        public void setFault(String fault) {
            this.fault = fault;
        }
    }
}
