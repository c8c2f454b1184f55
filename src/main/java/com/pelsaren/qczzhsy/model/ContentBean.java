/*
 * Has the same fields as ArticleBean. ArticleContentActivity fills it with Gson from data.info of
 * the article response and reads only title and content.
 */
package com.pelsaren.qczzhsy.model;

public class ContentBean {

    public String cid;
    public String title;
    public String username;
    public String attr;
    public String content;
    public String content_decode;
    public String thumb;
    public String hits;
    public String catid;
    public String sort;
    public String create_time;
    public String status;
    public String user_id;
    public String update_time;
    public String seotitle;
    public String seokeywords;
    public String seodescription;
}
