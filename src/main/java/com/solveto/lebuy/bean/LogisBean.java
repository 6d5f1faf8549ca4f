/*
 * Holds the list of delivery companies, each one a code paired with display text.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * The list of delivery companies. The field keeps the upper-case name of its key.
 */
public class LogisBean {
    /**
     * getEXPRESSAGE_CODE starts with two capitals, so under the JavaBeans rule its property name
     * stays "EXPRESSAGE_CODE", which matches this field. The list is null if the key is missing.
     */
    private List<EXPRESSAGECODEBean> EXPRESSAGE_CODE;

    public List<EXPRESSAGECODEBean> getEXPRESSAGE_CODE() {
        return EXPRESSAGE_CODE;
    }

    public void setEXPRESSAGE_CODE(List<EXPRESSAGECODEBean> EXPRESSAGE_CODE) {
        this.EXPRESSAGE_CODE = EXPRESSAGE_CODE;
    }

    /**
     * One company: its code and its display name.
     */
    public static class EXPRESSAGECODEBean {
        private String code;
        private String codeText;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCodeText() {
            return codeText;
        }

        public void setCodeText(String codeText) {
            this.codeText = codeText;
        }
    }
}
