/*
 * Holds one page of the points screen: the balance, running totals, the date ranges the user may
 * pick and the ledger rows of the chosen range, all filled by Gson.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Points overview and history for a date range (Api/User/dot_info), 10 rows a page.
 */
public class DotInfo {

    private FinanceBean finance;
    /**
     * today_dot, history_dot and put_dot are doubles that Gson leaves at 0.0 when a key is absent.
     */
    private double today_dot;
    private double history_dot;
    private double put_dot;
    /**
     * greed_dot alone is text and is taken exactly as the server wrote it.
     */
    private String greed_dot;
    private List<SearchListBean> search_list;
    private List<ListBean> list;

    public FinanceBean getFinance() {
        return finance;
    }

    public double getToday_dot() {
        return today_dot;
    }

    public double getHistory_dot() {
        return history_dot;
    }

    public double getPut_dot() {
        return put_dot;
    }

    public String getGreed_dot() {
        return greed_dot;
    }

    public List<SearchListBean> getSearch_list() {
        return search_list;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * dot is the points balance, formatted with two decimals.
     */
    public static class FinanceBean {

        /**
         * A double, so formatting with two decimals turns 12.5 into "12.50".
         */
        private double dot;

        public double getDot() {
            return dot;
        }
    }

    /**
     * A date range to filter by; id goes back as the type of the request.
     */
    public static class SearchListBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A ledger row: type "2" is a withdrawal, anything else income; total is a number as text.
     */
    public static class ListBean {

        private String type;
        /**
         * Being text, total needs parsing before any arithmetic, and Double.parseDouble throws
         * NumberFormatException on an empty string.
         */
        private String total;
        private String cate_cn;
        private String time;

        public String getType() {
            return type;
        }

        public String getTotal() {
            return total;
        }

        public String getCate_cn() {
            return cate_cn;
        }

        public String getTime() {
            return time;
        }
    }
}
