/*
 * Models a page of orders: a list of ListBean orders, each holding many string fields, an int
 * status and a nested list of GoodsListBean goods lines. OrderListRvAdapter reads ordernum,
 * linkman, address, appointment_time, total, status and goods_list to build each order row, and
 * OrderListGoodsRvAdapter reads name, num and unit from each goods line. Every numeric or flag
 * value except status is kept as a string, so any arithmetic or comparison needs an explicit
 * parse.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Root of an order list response; it holds nothing but the list of orders.
 */
public class OrderListData {

    /**
     * Null until setList is called. getList returns this same list object, so a caller that edits
     * it edits the data held here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. status is its only primitive field, so an order that never had it set reads as 0,
     * and OrderListRvAdapter's switch sends 0 to the completed label.
     */
    public static class ListBean {

        /**
         * orderid and ordernum are separate strings; only ordernum is displayed, as the order
         * number of the row.
         */
        private String orderid;
        private String ordernum;
        private String order_type;
        private String transport_ordernum;
        private String type;
        private String goods_total;
        /**
         * Shown unformatted in tv_total_number, so a stored "12.5" appears exactly as "12.5".
         */
        private String total;
        /**
         * The is_ flags from here down to is_a_del are strings, so checks on them must compare
         * text rather than test a boolean.
         */
        private String is_pay;
        private String is_comment;
        private String is_send;
        private String is_finish;
        private String pay_type;
        private String is_close;
        private String is_u_del;
        private String is_a_del;
        private String user_id;
        private String username;
        private String message;
        /**
         * province, city, country, addr, pay_time and send_type are typed Object, so any use must
         * check the runtime type before casting. toString prints them without the quotes it puts
         * around String fields.
         */
        private Object province;
        private Object city;
        private Object country;
        /**
         * Displayed in tv_address; addr below is a separate Object field that the order row does
         * not read.
         */
        private String address;
        private Object addr;
        /**
         * Displayed as the row title in tv_title.
         */
        private String linkman;
        private String tel;
        private String feedback_status;
        private Object pay_time;
        private String trade_no;
        private String create_time;
        private Object send_type;
        private String admin_remark;
        /**
         * shop_id and horse_id appear both here and on each GoodsListBean, and nothing in this
         * class keeps the two levels equal.
         */
        private String shop_id;
        private String send_total;
        private String shop_type;
        private String horse_id;
        private String pid;
        private String bro_total;
        private String auto_close_time;
        /**
         * Drives the order row: 1 shows 待投递 (awaiting drop-off), 2 shows 待回收 (awaiting
         * collection), 3 shows 待评价 (awaiting review), and any other value shows 已完成 (completed).
         */
        private int status;
        /**
         * Shown as-is in tv_time; nothing in this class parses it as a date.
         */
        private String appointment_time;
        private String images;
        /**
         * Null or empty makes OrderListRvAdapter clear the row's nested goods list; otherwise each
         * entry becomes one nested row.
         */
        private List<GoodsListBean> goods_list;

        /**
         * Prints every field in declaration order. goods_list goes through List.toString, and
         * GoodsListBean does not override toString, so each goods entry prints only its class name
         * and hash code.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "orderid='" + orderid + '\'' +
                    ", ordernum='" + ordernum + '\'' +
                    ", order_type='" + order_type + '\'' +
                    ", transport_ordernum='" + transport_ordernum + '\'' +
                    ", type='" + type + '\'' +
                    ", goods_total='" + goods_total + '\'' +
                    ", total='" + total + '\'' +
                    ", is_pay='" + is_pay + '\'' +
                    ", is_comment='" + is_comment + '\'' +
                    ", is_send='" + is_send + '\'' +
                    ", is_finish='" + is_finish + '\'' +
                    ", pay_type='" + pay_type + '\'' +
                    ", is_close='" + is_close + '\'' +
                    ", is_u_del='" + is_u_del + '\'' +
                    ", is_a_del='" + is_a_del + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", username='" + username + '\'' +
                    ", message='" + message + '\'' +
                    ", province=" + province +
                    ", city=" + city +
                    ", country=" + country +
                    ", address='" + address + '\'' +
                    ", addr=" + addr +
                    ", linkman='" + linkman + '\'' +
                    ", tel='" + tel + '\'' +
                    ", feedback_status='" + feedback_status + '\'' +
                    ", pay_time=" + pay_time +
                    ", trade_no='" + trade_no + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", send_type=" + send_type +
                    ", admin_remark='" + admin_remark + '\'' +
                    ", shop_id='" + shop_id + '\'' +
                    ", send_total='" + send_total + '\'' +
                    ", shop_type='" + shop_type + '\'' +
                    ", horse_id='" + horse_id + '\'' +
                    ", pid='" + pid + '\'' +
                    ", bro_total='" + bro_total + '\'' +
                    ", auto_close_time='" + auto_close_time + '\'' +
                    ", status=" + status +
                    ", appointment_time='" + appointment_time + '\'' +
                    ", images='" + images + '\'' +
                    ", goods_list=" + goods_list +
                    '}';
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        /**
         * Read by OrderListRvAdapter.convert for tv_order_number on every bind.
         */
        public String getOrdernum() {
            return ordernum;
        }

        public void setOrdernum(String ordernum) {
            this.ordernum = ordernum;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getTransport_ordernum() {
            return transport_ordernum;
        }

        public void setTransport_ordernum(String transport_ordernum) {
            this.transport_ordernum = transport_ordernum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        /**
         * Read on every bind for the total text. The string is never parsed here, so a caller that
         * needs a number must parse it and handle a malformed value.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getIs_send() {
            return is_send;
        }

        public void setIs_send(String is_send) {
            this.is_send = is_send;
        }

        public String getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(String is_finish) {
            this.is_finish = is_finish;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public String getIs_u_del() {
            return is_u_del;
        }

        public void setIs_u_del(String is_u_del) {
            this.is_u_del = is_u_del;
        }

        public String getIs_a_del() {
            return is_a_del;
        }

        public void setIs_a_del(String is_a_del) {
            this.is_a_del = is_a_del;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        /**
         * Read by OrderListRvAdapter for tv_address.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getAddr() {
            return addr;
        }

        public void setAddr(Object addr) {
            this.addr = addr;
        }

        /**
         * Read by OrderListRvAdapter for the row title.
         */
        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getFeedback_status() {
            return feedback_status;
        }

        public void setFeedback_status(String feedback_status) {
            this.feedback_status = feedback_status;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getSend_type() {
            return send_type;
        }

        public void setSend_type(Object send_type) {
            this.send_type = send_type;
        }

        public String getAdmin_remark() {
            return admin_remark;
        }

        public void setAdmin_remark(String admin_remark) {
            this.admin_remark = admin_remark;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getSend_total() {
            return send_total;
        }

        public void setSend_total(String send_total) {
            this.send_total = send_total;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getHorse_id() {
            return horse_id;
        }

        public void setHorse_id(String horse_id) {
            this.horse_id = horse_id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getBro_total() {
            return bro_total;
        }

        public void setBro_total(String bro_total) {
            this.bro_total = bro_total;
        }

        public String getAuto_close_time() {
            return auto_close_time;
        }

        public void setAuto_close_time(String auto_close_time) {
            this.auto_close_time = auto_close_time;
        }

        /**
         * Read once per bind by OrderListRvAdapter's switch; every value outside 1 to 3 takes the
         * completed branch.
         */
        public int getStatus() {
            return status;
        }

        /**
         * A new value reaches the screen only after the outer adapter rebinds the row, because
         * status is read inside convert.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Read by OrderListRvAdapter for tv_time without any formatting.
         */
        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        /**
         * Returns the stored list itself. OrderListRvAdapter hands it straight to a new
         * OrderListGoodsRvAdapter, so the nested list shows this same list object.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * The nested list shows a replaced list only after the outer row is bound again, because
         * the goods adapter is created inside convert.
         */
        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One goods line of an order. Its quantities and prices are all strings, and
         * OrderListGoodsRvAdapter reads only name, num and unit.
         */
        public static class GoodsListBean {

            private String id;
            private String orderid;
            private String yunshu_id;
            private String transport_id;
            /**
             * Shown in tv_left of the goods row.
             */
            private String name;
            private String thumb;
            /**
             * Placed directly before unit in the weight text, with no numeric formatting.
             */
            private String num;
            private String unit_price;
            private String unit;
            private String total_price;
            /**
             * Typed Object like the order-level Object fields, so its type must be checked before
             * use.
             */
            private Object param;
            private String goods_id;
            private String category_id;
            /**
             * Shares its name with the order-level horse_id only; nothing here copies or checks
             * one against the other.
             */
            private String horse_id;
            private String is_yunshu;
            private String shop_id;
            /**
             * sell_money and sell_total are strings as well, so summing them across lines needs
             * explicit parsing.
             */
            private String sell_money;
            private String sell_total;
            private String category_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getYunshu_id() {
                return yunshu_id;
            }

            public void setYunshu_id(String yunshu_id) {
                this.yunshu_id = yunshu_id;
            }

            public String getTransport_id() {
                return transport_id;
            }

            public void setTransport_id(String transport_id) {
                this.transport_id = transport_id;
            }

            /**
             * Read by OrderListGoodsRvAdapter for the left text of the goods row.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            /**
             * Returned exactly as stored, so a value like "2.50" keeps its trailing zero on
             * screen.
             */
            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            /**
             * Appended after num with no separator, so any space between number and unit must be
             * part of the unit string itself.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public Object getParam() {
                return param;
            }

            public void setParam(Object param) {
                this.param = param;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getHorse_id() {
                return horse_id;
            }

            public void setHorse_id(String horse_id) {
                this.horse_id = horse_id;
            }

            public String getIs_yunshu() {
                return is_yunshu;
            }

            public void setIs_yunshu(String is_yunshu) {
                this.is_yunshu = is_yunshu;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getSell_money() {
                return sell_money;
            }

            public void setSell_money(String sell_money) {
                this.sell_money = sell_money;
            }

            public String getSell_total() {
                return sell_total;
            }

            public void setSell_total(String sell_total) {
                this.sell_total = sell_total;
            }

            /**
             * category_name is stored on each goods line rather than on the order, so the lines of
             * one order may each name a different category.
             */
            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
