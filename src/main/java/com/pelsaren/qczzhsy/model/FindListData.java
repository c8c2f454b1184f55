/*
 * Holds one page of Find articles as rows of text fields filled by Gson. Each row carries a
 * creation time, an update time and a thumb. The body is read from content, whereas HelpData reads
 * content_decode.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Articles of a Find tab (Api/Article/getArtileList, catid 15-18), 10 a page.
 */
public class FindListData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String username;
        private String create_time;
        private String update_time;
        private String thumb;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getThumb() {
            return thumb;
        }

        public String getContent() {
            return content;
        }
    }
}
