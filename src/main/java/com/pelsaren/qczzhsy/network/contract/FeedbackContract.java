/*
 * Contract for sending feedback: a contact and the content go in, and the View gets a message on
 * success or failure.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.network.BaseView;

public interface FeedbackContract {
    interface Presenter {

        void feedback(String contact, String content);
    }

    interface View extends BaseView {

        void feedbackSuccess(String msg);

        void feedbackFail(String msg);

    }
}
