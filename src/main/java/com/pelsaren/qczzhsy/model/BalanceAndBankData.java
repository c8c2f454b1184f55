/*
 * Holds two values that Gson fills from the answer's finance and card_list keys, typed with
 * DotData's nested classes rather than classes of its own.
 */
package com.pelsaren.qczzhsy.model;

import java.util.List;

/**
 * Points balance and bank cards for tipping an order (Api/User/putGiveMoney, flag get). Same
 * shape as DotData, so the card popup of BankCardOfPopRvAdapter serves both.
 */
public class BalanceAndBankData {

    private DotData.FinanceBean finance;
    private List<DotData.CardListBean> card_list;

    public DotData.FinanceBean getFinance() {
        return finance;
    }

    public List<DotData.CardListBean> getCard_list() {
        return card_list;
    }
}
