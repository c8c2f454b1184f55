/*
 * Holds one page of green-value entries, each a message, a time and a total, all kept as text
 * exactly as the server sends them.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Green-value log (Api/User/greed_log), 10 rows a page.
 */
public class GreedLogData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String msg;
        private String time;
        private String total;

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        public String getTotal() {
            return total;
        }
    }
}
