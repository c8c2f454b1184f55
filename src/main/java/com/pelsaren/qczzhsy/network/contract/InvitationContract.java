/*
 * Contract for the invitation screen: the Presenter fetches the user's invitation QR data and the
 * share info, and the View has a separate pair of success and failure callbacks for each.
 */
package com.pelsaren.qczzhsy.network.contract;

import com.pelsaren.qczzhsy.model.InvitationlBean;
import com.pelsaren.qczzhsy.model.ShareInfoData;
import com.pelsaren.qczzhsy.network.BaseView;

public interface InvitationContract {
    interface Presenter {

        void getMineEwm(String user_id);

        void getShareInfo();
    }

    interface View extends BaseView {

        void getMineEwmSuccess(InvitationlBean invitationlBean);

        void getMineEwmFail(String msg);

        void getShareInfoSuccess(ShareInfoData shareInfoData);

        void getShareInfoFail(String msg);


    }
}
