/*
 * Pairs the news-detail view contract with the shared presenter base; getNewsDetail accepts an int
 * id and returns immediately.
 */
package com.pelsaren.qczzhsy.network.presenter;

import com.pelsaren.qczzhsy.network.BasePresenter;
import com.pelsaren.qczzhsy.network.contract.NewsDetailContract;

public class NewsDetailPresenter extends BasePresenter<NewsDetailContract.View> implements NewsDetailContract.Presenter {

    @Override
    public void getNewsDetail(int id) {
    }
}
