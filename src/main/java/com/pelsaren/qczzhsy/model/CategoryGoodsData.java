/*
 * Parses a catalogue into categories, each with a name and its goods. The goods items are also
 * edited on the phone: each gets a quantity and a chip state, and is then sent back as the JSON
 * that toString produces.
 */
package com.pelsaren.qczzhsy.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * Goods catalogue of a collection point by category (Api/Order/categroyGoods).
 */
public class CategoryGoodsData {

    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {

        private String name;
        private List<GoodsListBean> goods_list;

        public String getName() {
            return name;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * One goods item: market_price is the points per unit. etNumber (the estimated quantity)
         * and checked (the chip state) are set on the phone; the order sends the item's JSON,
         * etNumber included.
         */
        public static class GoodsListBean {

            /**
             * id has no getter; it leaves this object only inside the JSON from toString.
             */
            private String id;
            private String name;
            private String unit;
            private float market_price;
            /**
             * An int that Gson leaves at 0 when the answer lacks it, so an item starts with
             * quantity 0 until the screen sets it.
             */
            private int etNumber;
            /**
             * transient keeps the chip state out of Gson's output, so toString gives for example
             * {"id":"7","name":"A","unit":"kg","market_price":0.5,"etNumber":3} with no checked
             * key.
             */
            private transient boolean checked;

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public float getMarket_price() {
                return market_price;
            }

            public int getEtNumber() {
                return etNumber;
            }

            public void setEtNumber(int etNumber) {
                this.etNumber = etNumber;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            @Override
            public String toString() {
                // ScanCodeOrderActivity sends this text as goods_list.
                return new Gson().toJson(this);
            }
        }
    }
}
