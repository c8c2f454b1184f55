/*
 * Defines only the card row type; its three text fields have no setters and are filled by Gson
 * from the JSON keys of the same names.
 */
package com.pelsaren.qczzhsy.model;

/**
 * The user's bank cards (Api/User/listCard).
 */
public class BankCardListData {

    /**
     * A card: name is the bank, realname the holder, num the card number.
     */
    public static class ListBean {

        private String name;
        private String realname;
        private String num;

        public String getName() {
            return name;
        }

        public String getRealname() {
            return realname;
        }

        public String getNum() {
            return num;
        }
    }
}
