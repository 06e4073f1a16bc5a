package com.syvitix.syvitix.pojo;

import java.util.List;

/**
 * Minimal stand-in for the widgets helper's version: only the members CarPhysicalActivity reads.
 */
public class ReportBean {
    private List<ExaminationlistBean> examinationlist;

    public List<ExaminationlistBean> getExaminationlist() {
        return examinationlist;
    }

    public void setExaminationlist(List<ExaminationlistBean> examinationlist) {
        this.examinationlist = examinationlist;
    }

    public static class ExaminationlistBean {
        private String itemCode;
        private boolean state;
        private int score;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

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
    }
}
