/*
 * Holds one order, filled by Gson: its number and status, contact and address, times, total,
 * message, photos and goods lines. Everything is kept as the server's text except status, which is
 * a number.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * One order of the user (Api/Order/orderDetail). status as in OrderListData: 1 待投递, 2 待回收,
 * 3 待评价, anything else completed.
 */
public class OrderDetailData {

    private String ordernum;
    /**
     * An int that Gson leaves at 0 when absent, which by the rule above counts as completed.
     */
    private int status;
    private String linkman;
    private String tel;
    private String address;
    private String distance;
    private String appointment_time;
    private String create_time;
    private String total;
    private String message;
    private String images;
    /**
     * Goods lines here are plain text, unlike CategoryGoodsData's items, and carry no id or price.
     */
    private List<GoodsListBean> goods_list;

    public String getOrdernum() {
        return ordernum;
    }

    public int getStatus() {
        return status;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTotal() {
        return total;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The order's photo addresses, comma-separated; empty when none.
     */
    public String getImages() {
        // split(",") gives two addresses for "a.jpg,b.jpg" but one empty string for "", so the
        // empty case needs a check first.
        return images;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    /**
     * A goods line: num is the estimated quantity in unit.
     */
    public static class GoodsListBean {

        private String name;
        private String num;
        private String unit;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getUnit() {
            return unit;
        }
    }
}
