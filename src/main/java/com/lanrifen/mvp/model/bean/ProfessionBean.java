/*
 * Wraps the professions the picker offers; each entry holds only its text, in professionMessage.
 */
package com.lanrifen.mvp.model.bean;

import java.util.List;

/**
 * Professions offered in the profile picker.
 */
public class ProfessionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String professionMessage;

        public String getProfessionMessage() {
            return professionMessage;
        }
    }
}
