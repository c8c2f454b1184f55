/*
 * Holds one page of help articles as text rows filled by Gson. The body is read from
 * content_decode rather than content as in FindListData, so rows here have no content field.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Help articles (Api/Article/getArtileList, catid 9), 10 a page.
 */
public class HelpData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String username;
        private String create_time;
        private String content_decode;

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent_decode() {
            return content_decode;
        }
    }
}
