/*
 * Wraps one selected PlaceListData entry as an event payload, held by reference and replaceable
 * through setBean.
 */
package com.pelsaren.qczzhsy.event;

import com.pelsaren.qczzhsy.model.PlaceListData;

public class ChoosePointsEvent {
    private PlaceListData.ListBean bean;

    public ChoosePointsEvent(PlaceListData.ListBean bean) {
        this.bean = bean;
    }

    public PlaceListData.ListBean getBean() {
        return bean;
    }

    public void setBean(PlaceListData.ListBean bean) {
        this.bean = bean;
    }
}
