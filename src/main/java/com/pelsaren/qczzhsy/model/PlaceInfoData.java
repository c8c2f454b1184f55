/*
 * Holds one collection point nested under info: its picture, contact, address, distance, load
 * text, phone, position, opening hours, horse_id and the categories it accepts. Everything except
 * the position is text and is taken as sent. The position is two doubles that Gson leaves at 0.0
 * when the keys are absent, which would place the point at latitude 0, longitude 0.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * One collection point with its distance and accepted categories (Api/Map/getPlaceInfo).
 */
public class PlaceInfoData {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String thumb;
        private String linkman;
        private String address;
        private String distance;
        private String car_loads;
        private String tel;
        private double latitude;
        private double longitude;
        /**
         * Opening hours come as two separate texts, start and end, with no parsed time type.
         */
        private String start_time_hours;
        private String end_time_hours;
        private String horse_id;
        /**
         * Each accepted category has its own name, range text and thumb.
         */
        private List<CategoryInfoBean> category_info;

        public String getThumb() {
            return thumb;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getCar_loads() {
            return car_loads;
        }

        public String getTel() {
            return tel;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getStart_time_hours() {
            return start_time_hours;
        }

        public String getEnd_time_hours() {
            return end_time_hours;
        }

        public String getHorse_id() {
            return horse_id;
        }

        public List<CategoryInfoBean> getCategory_info() {
            return category_info;
        }

        /**
         * A category the point takes; desc is its weight range.
         */
        public static class CategoryInfoBean {

            private String name;
            private String desc;
            private String thumb;

            public String getName() {
                return name;
            }

            public String getDesc() {
                return desc;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
