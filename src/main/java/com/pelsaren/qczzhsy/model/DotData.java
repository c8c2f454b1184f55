/*
 * Holds the withdrawal form's answer: one balance and the list of bound cards, both filled by
 * Gson. BalanceAndBankData reuses these two nested classes, so a change to them changes the tip
 * form's parsing too.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Balance and bank cards for a withdrawal (Api/User/dot_put, flag get).
 */
public class DotData {

    private FinanceBean finance;
    private List<CardListBean> card_list;

    public FinanceBean getFinance() {
        return finance;
    }

    public List<CardListBean> getCard_list() {
        return card_list;
    }

    /**
     * dot is the points balance, shown as given.
     */
    public static class FinanceBean {

        /**
         * Kept as text, unlike DotInfo's double balance, so no rounding or formatting happens when
         * the answer is parsed.
         */
        private String dot;

        public String getDot() {
            return dot;
        }
    }

    /**
     * A bound bank card: name is the bank, num the card number.
     */
    public static class CardListBean {

        private String id;
        private String name;
        private String num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }
}
