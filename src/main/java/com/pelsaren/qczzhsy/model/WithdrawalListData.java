/*
 * Holds one page of withdrawal records plus the date ranges the user may pick, all filled by Gson.
 * Its range and record classes are separate from DotInfo's, even though the range class has the
 * same two fields, so a change to one does not reach the other.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Withdrawal records for a date range (Api/User/dot_put_log), 10 rows a page.
 */
public class WithdrawalListData {

    private List<SearchListBean> search_list;
    private List<ListBean> list;

    public List<SearchListBean> getSearch_list() {
        return search_list;
    }

    public List<ListBean> getList() {
        return list;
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
     * A withdrawal: total is a number as text.
     */
    public static class ListBean {

        private String total;
        private String msg;
        private String time;

        public String getTotal() {
            return total;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }
    }
}
