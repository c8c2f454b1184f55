/*
 * Wraps one selected category goods item as an event payload. The bean is stored and returned by
 * reference, so every holder of the event sees the same object, and setBean can replace it.
 */
package com.pelsaren.qczzhsy.event;

import com.pelsaren.qczzhsy.model.CategoryGoodsData;

public class ChooseGoodsEvent {
    private CategoryGoodsData.CategoryBean.GoodsListBean bean;

    public ChooseGoodsEvent(CategoryGoodsData.CategoryBean.GoodsListBean bean) {
        this.bean = bean;
    }

    public CategoryGoodsData.CategoryBean.GoodsListBean getBean() {
        return bean;
    }

    public void setBean(CategoryGoodsData.CategoryBean.GoodsListBean bean) {
        this.bean = bean;
    }
}
