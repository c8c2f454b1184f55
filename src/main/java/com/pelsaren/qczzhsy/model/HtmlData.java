/*
 * Holds one article nested under info, of which only the content text is parsed.
 */
package com.pelsaren.qczzhsy.model;

/**
 * One article by id (Api/Article/getArtileById); content is HTML.
 */
public class HtmlData {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
