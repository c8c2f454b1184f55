/*
 * Packages both scheduler calls into one transformer, applied as
 * flowable.compose(RxScheduler.Flo_io_main()) so that call sites don't repeat them.
 */
package com.pelsaren.qczzhsy.network;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: the call runs on the io scheduler, the answer reaches the view on
 * the main thread.
 */
public class RxScheduler {

    public static <T> FlowableTransformer<T, T> Flo_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
