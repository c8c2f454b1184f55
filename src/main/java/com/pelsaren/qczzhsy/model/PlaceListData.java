/*
 * Holds one page of nearby collection points, each with an id, a type, picture, contact, address,
 * horse_id and a position. The row class is Serializable, so a whole row can be put into an Intent
 * and read back intact.
 */
package com.pelsaren.qczzhsy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Collection points near a position (Api/Map/getPlaceList), 10 a page.
 */
public class PlaceListData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One point. It travels as the "ser_bean" extra, hence Serializable. type 2 is a rider,
     * anything else a shop.
     */
    public static class ListBean implements Serializable {

        /**
         * Every field is a String or a primitive, so the row serialises as is. A field of a
         * non-Serializable type would make writing the extra fail with NotSerializableException.
         */
        private String id;
        /**
         * An int that Gson leaves at 0 when absent, which counts as a shop.
         */
        private int type;
        private String thumb;
        private String linkman;
        private String address;
        private String horse_id;
        private double longitude;
        private double latitude;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getThumb() {
            return thumb;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getAddress() {
            return address;
        }

        public String getHorse_id() {
            return horse_id;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }
}
